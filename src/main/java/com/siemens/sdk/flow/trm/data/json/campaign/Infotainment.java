/*
 * Describes one content element as received, plus two flags, audioPlaying and ttsPlaying, that
 * callers set to mark what is playing. It is Serializable and FeedbackElement is too; the playing
 * flags are not transient, so they are serialized along with the content.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;
import java.util.List;

/**
 * One content element of a campaign, as the content server sends it.
 */
public class Infotainment implements Serializable {
    private int id;
    private String title;
    private String text;
    private String imageRef;
    private String audioRef;
    private String youtubeRef;
    private String webRef;
    private String copyrightLabel;
    private int elementType;
    /**
     * Boxed, as are groupRef, storeRef, quizTimer and ratingUnits, so each may be null rather than
     * 0.
     */
    private Integer infotainmentType;
    private Integer groupRef;
    private Integer storeRef;
    private String latlng;
    private String language;
    private Integer quizTimer;
    private Integer ratingUnits;
    private String rewardLabel;
    private String votingOptions;
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean showInList;
    /**
     * May be null when never set; FeedbackElement orders by id if a caller sorts it.
     */
    private List<FeedbackElement> feedbackElements;
    /**
     * Playback state kept on the item, written through setAudioPlaying and setTtsPlaying.
     */
    private boolean audioPlaying;
    private boolean ttsPlaying;

    public int getId() {
        return id;
    }

    /**
     * id, title, text and elementType are the only writable content fields; all other content
     * fields have getters only.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getAudioRef() {
        return audioRef;
    }

    public String getYoutubeRef() {
        return youtubeRef;
    }

    public String getWebRef() {
        return webRef;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public Integer getInfotainmentType() {
        return infotainmentType;
    }

    public Integer getGroupRef() {
        return groupRef;
    }

    public Integer getStoreRef() {
        return storeRef;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getQuizTimer() {
        return quizTimer;
    }

    public Integer getRatingUnits() {
        return ratingUnits;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public List<FeedbackElement> getFeedbackElements() {
        return feedbackElements;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }

    public boolean isTtsPlaying() {
        return ttsPlaying;
    }

    public void setTtsPlaying(boolean ttsPlaying) {
        this.ttsPlaying = ttsPlaying;
    }
}
