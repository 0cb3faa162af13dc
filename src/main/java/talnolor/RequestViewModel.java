package talnolor;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.livedata.Event;

public final class RequestViewModel extends CloseableViewModel {
  /**
   * Each Live field refers to the same object as its Event field, not a separate holder. Values
   * posted through either name reach observers of both.
   */
  public final MutableLiveValue<Event<HistoryItem<SmartLocation>>> stopEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<HistoryItem<SmartLocation>>> stopLive = stopEvent;

  public final MutableLiveValue<Event<HistoryItem<TalnolorRequestParams>>> addressEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<HistoryItem<TalnolorRequestParams>>> addressLive = addressEvent;

  public final MutableLiveValue<Event<HistoryItem<Connection>>> candidateEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<HistoryItem<Connection>>> candidateLive = candidateEvent;

  public final MutableLiveValue<Event<SmartLocationCandidate>> secondCandidateEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<SmartLocationCandidate>> secondCandidateLive = secondCandidateEvent;

  public final MutableLiveValue<Event<SmartLocationCandidate>> errorEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<SmartLocationCandidate>> errorLive = errorEvent;

  public final MutableLiveValue<Event<VoidResult>> resultEvent = new MutableLiveValue<>();
  public final MutableLiveValue<Event<VoidResult>> resultLive = resultEvent;

  public final MutableLiveValue<ProductMask> routeEvent = new MutableLiveValue<>();
  public final MutableLiveValue<ProductMask> routeLive = routeEvent;

}
