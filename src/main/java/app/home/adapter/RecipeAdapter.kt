/*
 * Shows a list of recipes in a RecyclerView, with each card bound by a RecipeViewHolder that
 * receives the click callback.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.start.viewholder.RecipeViewHolder
import app.databinding.RecipeCardBinding
import com.velvevex.mobile.model.remote.Recipe

class RecipeAdapter(
    private val onClick: (Recipe) -> Unit
) : RecyclerView.Adapter<RecipeViewHolder>() {

    /**
     * Kept private and filled only through setRecipes, so later changes to the caller's list do
     * not show here.
     */
    private val recipes = arrayListOf<Recipe>()

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        holder.bind(recipes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val binding = RecipeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecipeViewHolder(binding, onClick)
    }

    override fun getItemCount(): Int {
        return recipes.size
    }

    /**
     * Replaces the whole list rather than merging, then redraws every item, since no finer change
     * is reported.
     */
    fun setRecipes(recipesList: List<Recipe>) {
        recipes.clear()
        recipes.addAll(recipesList)
        notifyDataSetChanged()
    }
}
