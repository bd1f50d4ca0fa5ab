/*
 * Declares callbacks that receive filter, beauty, sticker and makeup choices with their values,
 * plus three queries that return the current filter path, a beauty parameter value and a group
 * makeup.
 */
package im.zego.sensetime;

public interface STEffectListener {

    void onFilterChangeValue(float value);
    void onFilterSelected(String model, float value);
    void onBeautyParamSelected(int type, float value);
    void onBeautyModeSelected(int type, int value);
    void onBeautyStrengthSelected(int type, float value);
    String onGetCurrentFilterPath();
    float onGetBeautyParamValue(int type);
    void onStickerSelected(String path, boolean selected);
    void onMakeupChangeValue(String type, float value);
    void onMakeupSelected(int materialIndex, String type, float value, boolean selected);
    String onGetCurrentGroupMakeup(String type);

}
