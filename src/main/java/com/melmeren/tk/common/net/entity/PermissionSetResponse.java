/*
 * Holds the chat and call settings. For each of message, voice and video it keeps a list of
 * choices, the chosen id and the chosen price text. Only the three chosen ids have setters, so a
 * new pick changes the id on this object while the price text stays as loaded. All flags are ints,
 * even those read through is-prefixed getters.
 */
package com.melmeren.tk.common.net.entity;

import java.util.List;

/**
 * The user's chat and call settings (/userMessageSetting): the price picked for messages, voice
 * and video calls (and the prices to choose from), and the on/off flags (0 off). Written as a
 * Java bean because callers read the flags both as properties and as isEnableVoiceCall().
 */
public class PermissionSetResponse {
    /**
     * Uninitialised Java fields, so a missing list is null, not empty.
     */
    private List<PriceDist> messagePriceDist;
    private List<PriceDist> voicePriceDist;
    private List<PriceDist> videoPriceDist;
    private String messageChargePriceId;
    private String voiceCallPriceId;
    private String videoCallPriceId;
    private String messageChargePrice;
    private String voiceCallPrice;
    private String videoCallPrice;
    private int isEnableVoiceCall;
    private int isEnableVideoCall;
    private int isEnableFateRecommend;
    private int isHideLocation;
    private int isHideNobilityLevel;
    private int isHideVisitor;
    private int isInvisible;

    public List<PriceDist> getMessagePriceDist() { return messagePriceDist; }

    public List<PriceDist> getVoicePriceDist() { return voicePriceDist; }

    public List<PriceDist> getVideoPriceDist() { return videoPriceDist; }

    public String getMessageChargePriceId() { return messageChargePriceId; }
    /**
     * The ids here are strings while PriceDist.id is an int, so a picked choice's id must be
     * turned into a string: id 3 is stored as "3".
     */
    public void setMessageChargePriceId(String id) { this.messageChargePriceId = id; }

    public String getVoiceCallPriceId() { return voiceCallPriceId; }
    public void setVoiceCallPriceId(String id) { this.voiceCallPriceId = id; }

    public String getVideoCallPriceId() { return videoCallPriceId; }
    public void setVideoCallPriceId(String id) { this.videoCallPriceId = id; }

    public String getMessageChargePrice() { return messageChargePrice; }

    public String getVoiceCallPrice() { return voiceCallPrice; }

    public String getVideoCallPrice() { return videoCallPrice; }

    /**
     * Returns the 0/1 flag as an int despite the is prefix; 0 means off.
     */
    public int isEnableVoiceCall() { return isEnableVoiceCall; }

    public int isEnableVideoCall() { return isEnableVideoCall; }

    public int getIsEnableFateRecommend() { return isEnableFateRecommend; }

    /** The private settings (1 hidden / invisible), as SetPermissionInfoRequest names them. */
    public int getIsHideLocation() { return isHideLocation; }

    public int getIsHideNobilityLevel() { return isHideNobilityLevel; }

    public int getIsHideVisitor() { return isHideVisitor; }

    public int getIsInvisible() { return isInvisible; }

    /** One price to choose from: id is sent back, name is shown. */
    public static class PriceDist {
        private int id;
        private String name;

        public int getId() { return id; }

        public String getName() { return name; }
    }
}
