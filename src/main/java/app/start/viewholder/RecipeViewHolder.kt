/*
 * Binds one recipe to a card and reports a tap on the whole card with that recipe.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.remote.Recipe
import app.databinding.RecipeCardBinding

class RecipeViewHolder(
    private val binding: RecipeCardBinding,
    private val onClick: (Recipe) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recipeModel: Recipe) {
        binding.setRecipe(recipeModel)
        binding.executePendingBindings()
        // The listener is replaced on every bind, so a recycled card reports the recipe it shows
        // now.
        binding.root.setOnClickListener {
            onClick(recipeModel)
        }
    }
}
