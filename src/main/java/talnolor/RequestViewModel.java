package talnolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.livedata.Event;

public final class RequestViewModel extends ViewModel {
  /**
   * Each Live field refers to the same object as its Event field, not a separate holder. Values
   * posted through either name reach observers of both.
   */
  public final MutableLiveData<Event<HistoryItem<SmartLocation>>> stopEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<HistoryItem<SmartLocation>>> stopLive = stopEvent;
  /** The station board request screen's name for the stops picked in its history tabs. */
  public final MutableLiveData<Event<HistoryItem<SmartLocation>>> events = stopEvent;
  /** The history screen's names for the entries picked in its tabs: a place, a past request, a saved trip. */
  public final MutableLiveData<Event<HistoryItem<SmartLocation>>> viewChangeEvent = stopEvent;

  public final MutableLiveData<Event<HistoryItem<TalnolorRequestParams>>> addressEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<HistoryItem<TalnolorRequestParams>>> addressLive = addressEvent;
  public final MutableLiveData<Event<HistoryItem<TalnolorRequestParams>>> quickInputEvent = addressEvent;

  public final MutableLiveData<Event<HistoryItem<Connection>>> candidateEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<HistoryItem<Connection>>> candidateLive = candidateEvent;
  public final MutableLiveData<Event<HistoryItem<Connection>>> connectionEvent = candidateEvent;

  public final MutableLiveData<Event<SmartLocationCandidate>> secondCandidateEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<SmartLocationCandidate>> secondCandidateLive = secondCandidateEvent;
  /** The trip planner's name for a take-me-there entry picked in its history tabs. */
  public final MutableLiveData<Event<SmartLocationCandidate>> takeMeThereEvent = secondCandidateEvent;

  public final MutableLiveData<Event<SmartLocationCandidate>> errorEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<SmartLocationCandidate>> errorLive = errorEvent;

  public final MutableLiveData<Event<Unit>> resultEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<Unit>> resultLive = resultEvent;
  /** The trip planner's name for the history tabs' request to start the search. */
  public final MutableLiveData<Event<Unit>> searchEvent = resultEvent;

  /** The trip planner's history tabs: a request to take over, hints for its fields, a time. */
  public final MutableLiveData<Event<HistoryRequest>> requestEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<LocationHints>> locationHintEvent = new MutableLiveData<>();
  public final MutableLiveData<Event<kotlinx.datetime.LocalDateTime>> timeEvent = new MutableLiveData<>();
  /** The stored connections screen's request to show the offers; nothing in this version posts it. */
  public final MutableLiveData<Event<Unit>> offersEvent = new MutableLiveData<>();

  public final MutableLiveData<ProductMask> routeEvent = new MutableLiveData<>();
  public final MutableLiveData<ProductMask> routeLive = routeEvent;
  /** The station board request screen's name for the products chosen in its history tabs. */
  public final MutableLiveData<ProductMask> productMaskState = routeEvent;
  /** The history lists' name for it: the product class their places are filtered by. */
  public final MutableLiveData<ProductMask> historyData = routeEvent;

}
