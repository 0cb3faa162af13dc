package de.talnolor.hci.model;

/**
 * The body of the HCI service result FeedbackStore; nothing in this generation of the model reads its members.
 */
public class HCIServiceResult_FeedbackStore extends HCIServiceResult {
}
