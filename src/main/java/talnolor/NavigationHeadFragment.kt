package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * A card fragment of the live navigation's card pager (CardNavigationMapContent.CardPagerAdapter):
 * it shows the card at its CARD_INDEX argument in the navigation details screen's cards
 * (its ConnectionItemsViewModel) while that card is of [dataClass].
 */
abstract class NavigationHeadFragment<T : NavigationCard> : Fragment() {
    private val itemsViewModel: ConnectionItemsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** The card's content layout. */
    abstract val layoutResId: Int

    /** The kind of card this fragment shows. */
    abstract val dataClass: Class<T>

    /** The shown card, null while the card at the index is of another kind. */
    fun cardDataLiveData(): LiveData<T?> {
        val index = requireArguments().getInt("de.talnolor.arguments.CARD_INDEX")
        return itemsViewModel.items.map { cards -> cards?.getOrNull(index)?.takeIf { dataClass.isInstance(it) }?.let { dataClass.cast(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cardContent = inflater.inflate(layoutResId, container, false)
        onCardContentCreated(cardContent)
        return cardContent
    }

    /** Binds the inflated content to the card. */
    open fun onCardContentCreated(cardContent: View) {
    }
}
