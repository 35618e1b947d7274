package vellalor.core.view;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * OnApplyWindowInsetsListener under the short name its implementers use.
 */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
}
