package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.base.widget.search.SearchNumView;

import ansh0.ehgo4.ex1k8.R;
import app.databinding.IncludeBinding;

/**
 * view_search, merged into its SearchView: the input showing searchText, the back and clear
 * buttons, the on-screen keyboard and the tip under it.
 */
public class SearchViewBinding extends IncludeBinding {
    public final TextView searchInput;
    public final View searchBack;
    public final View searchClear;
    public final SearchNumView keyboard;
    public final TextView bottomTip;
    public String searchText;

    public SearchViewBinding(View root) {
        super(root);
        searchInput = root.findViewById(R.id.search_input);
        searchBack = root.findViewById(R.id.search_back);
        searchClear = root.findViewById(R.id.search_clear);
        keyboard = root.findViewById(R.id.search_keyboard);
        bottomTip = root.findViewById(R.id.search_bottom_tip);
        // A merge layout: the SearchView is not tagged as this binding's root, so the page's
        // binding still finds it by id.
        invalidateAll();
    }

    /** Inflates view_search into parent, which becomes the binding's root. */
    public static SearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_search, parent, true);
        return new SearchViewBinding(parent);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        changed();
    }

    @Override
    protected void bindViews() {
        searchInput.setText(searchText);
    }
}
