/*
 * Hosts a horizontal recipe carousel. The inner list, its layout manager, the spacing decoration
 * and the RecipeAdapter are set up once in init. After that, bind only swaps the model, the title
 * text, the container click target and the recipe list. Recipe taps reach onClick through the
 * adapter, and container taps pass the model's more-recipes URL on.
 */
package app.start.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipesSliderBinding
import app.home.adapter.RecipeAdapter
import app.ui.helpers.dpToPxRounded
import com.velvevex.eci.service.viewstatemodel.start.RecipesSliderModel
import com.velvevex.mobile.model.remote.Recipe

class RecipesSliderViewHolder(
  private val binding: RecipesSliderBinding,
  onClick: (Recipe) -> Unit,
  private val onClickShowAllRecipes: (url: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  private val adapter = RecipeAdapter(onClick)

  init {
    val context = binding.root.context
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    binding.recyclerView.layoutManager = layoutManager
    // Keeps the horizontal list out of the parent's nested scrolling.
    binding.recyclerView.isNestedScrollingEnabled = false

    binding.recyclerView.addItemDecoration(
      object : RecyclerView.ItemDecoration() {
        private val itemMarginInner = 4.dpToPxRounded()
        private val itemMarginBottom = 10.dpToPxRounded()
        private val itemMarginOuter = 16.dpToPxRounded()

        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State,
        ) {
          super.getItemOffsets(outRect, view, parent, state)
          val childAdapterPosition = parent.getChildAdapterPosition(view)
          val isFirstItem = childAdapterPosition == 0
          // The first item gets 16 dp on the left, the last item 16 dp on the right, neighbours 4
          // dp each, and every item 10 dp below. With three recipes, the horizontal gaps read
          // 16|r|4+4|r|4+4|r|16. A single recipe is both first and last, so it gets 16 dp on both
          // sides.
          val isLastItem = adapter.itemCount - 1 == childAdapterPosition

          outRect.top = 0
          outRect.bottom = itemMarginBottom

          outRect.left = if (isFirstItem) itemMarginOuter else itemMarginInner
          outRect.right = if (isLastItem) itemMarginOuter else itemMarginInner
        }
      }
    )

    binding.recyclerView.adapter = adapter
  }

  fun bind(
    recipesSliderModel: RecipesSliderModel,
  ) {
    binding.setModel(recipesSliderModel)
    binding.titleView.text = recipesSliderModel.moreRecipeText
    binding.container.setOnClickListener { onClickShowAllRecipes(recipesSliderModel.moreRecipeUrl) }
    binding.executePendingBindings()
    adapter.setRecipes(recipesSliderModel.recipes)
  }
}
