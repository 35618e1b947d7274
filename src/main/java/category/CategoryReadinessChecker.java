/*
 * Reports a CategoryFragment ready once its category adapter has been created and CategoryRegistry
 * holds at least one category, the data a pending category request needs.
 */
package category;

import app.gartetix.ReadyChecker;
import app.category.CategoryRegistry;

public final class CategoryReadinessChecker implements ReadyChecker {
    public final CategoryFragment fragment;

    public CategoryReadinessChecker(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final boolean isReady() {
        CategoryFragment categoryFragment = this.fragment;
        if (categoryFragment.categoryAdapter != null && CategoryRegistry.getAllItems().size() != 0) {
            return true;
        }
        return false;
    }
}
