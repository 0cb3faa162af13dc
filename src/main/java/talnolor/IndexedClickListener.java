package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;
import de.talnolor.home.view.HomeModuleCustomerLinkView;
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView;
import de.talnolor.net.UrlFactory;

/**
 * A click whose work its index and target tell; index 1 on the customer link module opens the
 * customer service page (URL_SUPPORT) in the web view screen; index 1 on a drag and drop history
 * row opens the favourite dialog for the row's place.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (index == 1 && target instanceof HomeModuleCustomerLinkView) {
            HomeModuleCustomerLinkView view = (HomeModuleCustomerLinkView) target;
            view.trackModuleClick();
            Context context = view.getContext();
            Bundle args = new Bundle();
            args.putString("de.talnolor.framework.WebViewScreen.URL",
                    UrlFactory.localizeUrl(context, AppSettings.instance.getString("URL_SUPPORT", "")));
            args.putString("de.talnolor.framework.WebViewScreen.TITLE", context.getString(R.string.haf_home_module_title_customerlink));
            WebViewScreen screen = new WebViewScreen();
            screen.setArguments(args);
            FragmentNavigator.of(FragmentManager.findFragment(view)).show(screen, 7);
        } else if (index == 1 && target instanceof DragAndDropHistoryItemView) {
            DragAndDropHistoryItemView view = (DragAndDropHistoryItemView) target;
            FavoriteLocationDialogs.showFavoriteDialog(FragmentManager.findFragment(view).requireActivity(),
                    view.location.getLocation(), true);
        }
    }
}
