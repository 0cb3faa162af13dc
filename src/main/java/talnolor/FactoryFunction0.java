/*
 * Zero-argument function whose action is chosen by kind, with first and second as its inputs. Kind
 * 0 opens the ExternalLink held in second from the LinkHostFragment held in first, then returns
 * Unit. Any other kind inflates the layout of the TariffEntryView held in second, using the
 * Context held in first.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffEntryView;

public final class FactoryFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FactoryFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            case 0:
                Fragment fragment = (LinkHostFragment) obj3;
                FragmentActivity requireActivity = fragment.requireActivity();
                TalnolorViewNavigation navigation = FragmentNavigator.navigationOf(fragment);
                TariffLinkOpener.openLink(requireActivity, (ExternalLink) obj2, navigation, null);
                return Unit.INSTANCE;
            default:
                int i2 = TariffEntryView.DEFAULT_FLAGS;
                LayoutInflater layoutInflater = LayoutInflater.from((Context) obj3);
                TariffEntryView view = (TariffEntryView) obj2;
                // With false, the view supplies layout parameters but the inflated view is not
                // attached; the caller has to add it.
                return layoutInflater.inflate(view.getLayoutId(), view, false);
        }
    }
}
