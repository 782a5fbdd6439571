/*
 * Routes a click from one of several list adapters or fragments to a handler chosen by an integer
 * id. The receiver object and one argument are captured at construction and passed along. All
 * three fields are final, so a listener's target never changes after it is built. On click, the
 * switch casts receiver and argument to the types that case expects. It then either calls a static
 * handler with them plus the clicked view, or invokes the receiver's item-click function with the
 * argument. If the captured types do not fit the id, the cast throws ClassCastException, and only
 * when the view is clicked.
 */
package com.landevik.qingshichuapp.ui.category;

import android.view.View;

import com.landevik.qingshichuapp.data.model.CookbookCategory;
import com.landevik.qingshichuapp.data.model.Recipe;
import com.landevik.qingshichuapp.data.model.UserIngredient;
import com.landevik.qingshichuapp.ui.components.FeaturedRecipeAdapter;
import com.landevik.qingshichuapp.ui.components.RecipeCardAdapter;
import com.landevik.qingshichuapp.ui.components.RecipeListCardAdapter;
import com.landevik.qingshichuapp.ui.home.HomeFeaturedAdapter;
import com.landevik.qingshichuapp.ui.home.HomeRecipeAdapter;
import com.landevik.qingshichuapp.ui.ingredients.IngredientCategoryConfig;
import com.landevik.qingshichuapp.ui.ingredients.IngredientsFragment;
import com.landevik.qingshichuapp.ui.search.HotRecipeAdapter;
import com.landevik.qingshichuapp.ui.search.HotRecommend;
import com.landevik.qingshichuapp.ui.search.HotSearchAdapter;
import com.landevik.qingshichuapp.ui.search.SearchFragment;
import com.landevik.qingshichuapp.ui.search.SearchHistoryAdapter;
import com.landevik.qingshichuapp.ui.tools.DaySelectorAdapter;
import com.landevik.qingshichuapp.ui.tools.RecipeSelectAdapter;
import com.landevik.qingshichuapp.ui.tools.ShoppingListFragment;

import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; the id selects which handler receives the two captured values.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 15 have their own cases, and every other value,
     * including negatives, falls to the shopping-list chip handler.
     */
    public final int id;
    /**
     * Its runtime type must match what the chosen case casts to, for example a SearchFragment for
     * id 11 or a Function1 for the default case.
     */
    public final Object receiver;
    /**
     * Per-item value for the handler, such as a Recipe, a String tag or a CookbookCategory; case
     * 14 does not read it.
     */
    public final Object argument;

    /**
     * Nothing here checks that id, receiver and argument belong together; a wrong pairing only
     * fails inside onClick.
     */
    public SharedClickListener(int id, Object receiver, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts, calls and returns, so exactly one handler runs per click and no case
        // falls through.
        switch (this.id) {
            // The category adapter's stored callback receives the CookbookCategory directly; the
            // clicked view is not passed.
            case 0:
                ((CategorySectionAdapter) this.receiver).getOnItemClick().invoke((CookbookCategory) this.argument);
                return;
            // Ids 1 to 3 hand the adapter, the Recipe and the clicked view to a static helper on
            // that adapter's ViewHolder.
            case 1:
                FeaturedRecipeAdapter.ViewHolder.handleItemClick((FeaturedRecipeAdapter) this.receiver, (Recipe) this.argument, view);
                return;
            case 2:
                RecipeCardAdapter.ViewHolder.handleItemClick((RecipeCardAdapter) this.receiver, (Recipe) this.argument, view);
                return;
            case 3:
                RecipeListCardAdapter.ViewHolder.handleItemClick((RecipeListCardAdapter) this.receiver, (Recipe) this.argument, view);
                return;
            // Ids 4, 5 and 15 invoke the adapter's item-click callback with the Recipe only.
            case 4:
                ((HomeFeaturedAdapter) this.receiver).getOnItemClick().invoke((Recipe) this.argument);
                return;
            case 5:
                ((HomeRecipeAdapter) this.receiver).getOnItemClick().invoke((Recipe) this.argument);
                return;
            // Ids 6 to 8 all go to IngredientsFragment, but the argument type differs: Recipe,
            // then IngredientCategoryConfig, then UserIngredient.
            case 6:
                IngredientsFragment.onRecommendedRecipeClick((IngredientsFragment) this.receiver, (Recipe) this.argument, view);
                return;
            case 7:
                IngredientsFragment.onCategoryTabClick((IngredientsFragment) this.receiver, (IngredientCategoryConfig) this.argument, view);
                return;
            case 8:
                IngredientsFragment.onDeleteIngredientClick((IngredientsFragment) this.receiver, (UserIngredient) this.argument, view);
                return;
            case 9:
                HotRecipeAdapter.ViewHolder.handleClick((HotRecipeAdapter) this.receiver, (Recipe) this.argument, view);
                return;
            // Ids 10, 11 and 13 carry a plain String, so the argument slot holds text rather than
            // a model object.
            case 10:
                HotSearchAdapter.ViewHolder.handleClick((HotSearchAdapter) this.receiver, (String) this.argument, view);
                return;
            case 11:
                SearchFragment.onHistoryTagClick((SearchFragment) this.receiver, (String) this.argument, view);
                return;
            case 12:
                SearchFragment.onRecommendClick((SearchFragment) this.receiver, (HotRecommend) this.argument, view);
                return;
            case 13:
                SearchHistoryAdapter.ViewHolder.handleClick((SearchHistoryAdapter) this.receiver, (String) this.argument, view);
                return;
            // Re-dispatches as a click on the holder's own itemView, so whatever listener that
            // view holds runs; the argument is ignored.
            case 14:
                ((DaySelectorAdapter.ViewHolder) this.receiver).itemView.callOnClick();
                return;
            case 15:
                ((RecipeSelectAdapter) this.receiver).getOnItemClick().invoke((Recipe) this.argument);
                return;
            // Here the receiver is itself a Function1 callback rather than a UI object, paired
            // with a String chip value.
            default:
                ShoppingListFragment.onCategoryChipClicked((Function1) this.receiver, (String) this.argument, view);
                return;
        }
    }
}
