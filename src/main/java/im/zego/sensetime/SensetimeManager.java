/*
 * Wraps the STMobile effect handle and human-action handle behind a shared instance used by the
 * STEffectListener callbacks, the direct setters and effectProcess. copyAssetsFiles must run first
 * because it stores the Context that initEffects, the license check and every asset or file-path
 * lookup read. initEffects then creates the effect handle on the calling thread and the
 * human-action handle on a background thread guarded by mHumanActionHandleLock. Callbacks turn
 * "folder/file" names into local file paths and push settings into the effect handle. Sticker and
 * makeup package loads are queued onto a dedicated handler thread, where each load replaces
 * whatever package of that kind was active.
 */
package im.zego.sensetime;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.sensetime.stmobile.STMobileEffectNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STEffectRenderInParam;
import com.sensetime.stmobile.model.STEffectRenderOutParam;
import com.sensetime.stmobile.model.STEffectTexture;
import com.sensetime.stmobile.model.STHumanAction;

import im.zego.sensetime.utils.FileUtils;
import im.zego.sensetime.utils.STLicenseUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the STEffectListener callbacks. Most return early when the effect handle has not been
 * created, but a few call it directly and so need initEffects to have run.
 */
public class SensetimeManager implements STEffectListener {
    private final String TAG = "SensetimeManager";
    /**
     * Message codes for the change-effect handler. addSticker and setMakeupForType drop any
     * pending message with the same code before posting, so only the newest request of each kind
     * is applied.
     */
    private final static int MESSAGE_NEED_ADD_STICKER = 1003;
    private final static int MESSAGE_NEED_ADD_MAKEUP = 1005;
    /**
     * Java-side cache of beauty values, makeup paths and filter choice. The onGet callbacks answer
     * from here rather than querying the engine.
     */
    private final STEffectParameters mEffectParams = new STEffectParameters();
    private STMobileHumanActionNative mSTHumanActionNative;
    private STMobileEffectNative mSTMobileEffectNative;
    private boolean mNeedAnimalDetect = false;
    /**
     * Active sticker packages, keyed by local file path and mapped to the id returned by
     * addPackage. The handler thread writes it and removeSticker may run on the caller's thread,
     * so a concurrent map lets iteration and removal proceed without
     * ConcurrentModificationException.
     */
    private final ConcurrentHashMap<String, Integer> mCurrentStickerMaps = new ConcurrentHashMap<>();
    /**
     * Same bookkeeping for makeup packages, keyed by local file path.
     */
    private final ConcurrentHashMap<String, Integer> mCurrentMakeUpMaps = new ConcurrentHashMap<>();
    private Handler mChangeEffectManagerHandler;
    private HandlerThread mChangeEffectManagerThread;
    /**
     * Package ids from the asset-based add methods, which removeAllStick walks; kept apart from
     * the two path-keyed maps.
     */
    private Set<Integer> mPackageIdList = new HashSet<>();

    private Context mContext;
    /**
     * Held by initHumanAction's worker for the whole creation of the human-action handle and its
     * sub-models, so code that synchronizes on the same object waits until that setup has
     * finished.
     */
    public final Object mHumanActionHandleLock = new Object();
    /**
     * Bit flags set by initHumanAction and exposed through getDetectConfig; the value is 0 until
     * initHumanAction runs.
     */
    private long mDetectConfig;

    /**
     * INSTANCE is built, and its handler thread started, on the first call; class initialization
     * makes this happen once even with concurrent callers.
     */
    public static SensetimeManager getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * The constructor is public, so each extra instance also starts its own handler thread.
     */
    public SensetimeManager(){
        initHandlerManager();
    }

    private void initHandlerManager(){
        mChangeEffectManagerThread = new HandlerThread("ChangeStickerManagerThread");
        mChangeEffectManagerThread.start();
        // Handler bound to the worker looper, so add messages run one at a time, off the caller's
        // thread.
        mChangeEffectManagerHandler = new Handler(mChangeEffectManagerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case MESSAGE_NEED_ADD_STICKER:{
                        String path = (String) msg.obj;
                        // Clears every active sticker before adding, so at most one sticker path
                        // remains in mCurrentStickerMaps after each message.
                        removeSticker(null);
                        Integer packageId = mSTMobileEffectNative.addPackage(path);
                        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative addPackage sticker=" + path + ",packageId=" + packageId);
                        // The path becomes the key that removeSticker(path) later looks up.
                        mCurrentStickerMaps.put(path, packageId);
                        // Re-reads the animal-detect setting from the engine after the set of
                        // loaded packages has changed.
                        updateAnimalDetectConfig();
                    }break;
                    case MESSAGE_NEED_ADD_MAKEUP:{
                        // Removes all makeup packages first, so each message leaves one entry in
                        // mCurrentMakeUpMaps.
                        removeMakeupByPath(null);
                        Pair<String, Float> params = (Pair<String, Float>) msg.obj;
                        String path = params.first;
                        Float strength = params.second;
                        int ret = mSTMobileEffectNative.addPackage(path);
                        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative addPackage type=" +  ",path=" + path + ",ret=" + ret);
                        // Beauty group 4 of the new package gets the requested strength and group
                        // 5 is set to 0; setMakeupStrength later adjusts group 4 only.
                        setPackageBeautyGroupStrength(ret, 4, strength);
                        setPackageBeautyGroupStrength(ret, 5, 0);
                        mCurrentMakeUpMaps.put(path, ret);
                        updateAnimalDetectConfig();
                    }break;
                    default:break;
                }


            }
        };

    }

    /**
     * Needs mContext from copyAssetsFiles. The effect handle is created before this returns, but
     * the human-action model finishes loading later on its own thread.
     */
    public void initEffects() {
        // Only logs the local license check; initialization proceeds whatever it returns.
        Log.e("SensetimeManager", "STM license: " + STLicenseUtils.checkLicenseFromLocal(mContext));

        //init resource
        mSTHumanActionNative = new STMobileHumanActionNative();
        mSTMobileEffectNative = new STMobileEffectNative();

        // Runs after both Java wrappers exist, because the worker it starts dereferences
        // mSTHumanActionNative.
        initHumanAction();
        int ret = mSTMobileEffectNative.createInstance(mContext, 0);
        Log.e(TAG, "STMobileEffectNative createInstance result:" + ret);
    }

    /**
     * Nulling each field after destroying it turns the null-guarded methods into no-ops and makes
     * a second call harmless.
     */
    public void destroyEffects(){
        if (mSTMobileEffectNative != null) {
            mSTMobileEffectNative.destroyInstance();
            mSTMobileEffectNative = null;
        }

        if (mSTHumanActionNative != null) {
            mSTHumanActionNative.destroyInstance();
            mSTHumanActionNative = null;
        }

    }

    /**
     * Stores the value in mEffectParams so onGetBeautyParamValue can return it, then applies it;
     * needs the effect handle to exist.
     */
    @Override
    public void onBeautyParamSelected(int type, float value) {
        mEffectParams.setBeautyParam(type, value);
        mSTMobileEffectNative.setParam(type, value);
        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setParam param=" + type + ",value=" + value);
    }

    /**
     * modelName has the form folder/file: "makeup_lip/lip1.zip" gives folder makeup_lip and file
     * lip1.zip. The file is copied to local storage if needed and addressed by its local path.
     * With a null name and add false, removeMakeupByPath(null) drops every makeup package.
     */
    @Override
    public void onMakeupSelected(int type, String modelName, float progerss, boolean add) {
        try {
            if (mSTMobileEffectNative != null) {
                String modelPath = null;
                if (modelName != null) {
                    final String[] result = modelName.split(File.separator);
                    final String folder = result[0];
                    final String file = result[1];
                    modelPath = FileUtils.getFilePath(mContext, folder + File.separator + file);
                    FileUtils.copyFileIfNeed(mContext, file, folder);

                }
                if (add) {
                    // Only queues the add; the package loads later on the handler thread.
                    setMakeupForType(type, modelPath, progerss);
                } else {
                    removeMakeupByPath(modelPath);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-resolves the same local path as onMakeupSelected. setMakeupStrength changes nothing
     * unless that path was added earlier and is still in mCurrentMakeUpMaps.
     */
    @Override
    public void onMakeupChangeValue(String modelName, float value) {
        try {
            if (mSTMobileEffectNative != null && modelName != null) {
                String modelPath = null;
                final String[] result = modelName.split(File.separator);
                final String folder = result[0];
                final String file = result[1];

                modelPath = FileUtils.getFilePath(mContext, folder + File.separator + file);
                FileUtils.copyFileIfNeed(mContext, file, folder);


                setMakeupStrength(modelPath, value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String onGetCurrentGroupMakeup(String tag) {
        if (mSTMobileEffectNative == null) {
            return null;
        }
        return getSTEffectParameters().getMakeupPath(tag);
    }

    @Override
    public float onGetBeautyParamValue(int type) {
        if (mSTMobileEffectNative == null) {
            return 0;
        }
        return getSTEffectParameters().getBeautyParam(type);
    }

    @Override
    public void onBeautyModeSelected(int type, int mode) {
        mSTMobileEffectNative.setBeautyMode(type, mode);
    }

    @Override
    public void onBeautyStrengthSelected(int type, float strength) {
        mSTMobileEffectNative.setBeautyStrength(type, strength);
        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setBeautyStrength type=" + type + ",value=" + strength);
    }

    @Override
    public void onStickerSelected(String modelName, boolean add) {
        try {
            String filePath = null;
            if (modelName != null) {
                final String[] result = modelName.split(File.separator);
                final String folder = result[0];
                final String file = result[1];
                filePath = FileUtils.getFilePath(mContext, folder + File.separator + file);
                FileUtils.copyFileIfNeed(mContext, file, folder);

            }
            if (mSTMobileEffectNative != null) {
                if (!add) {
                    removeSticker(filePath);
                } else {
                    addSticker(filePath);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterSelected(String path, float progress) {
        try {
            if (mSTMobileEffectNative != null) {
                if (path != null) {
                    final String[] result = path.split(File.separator);
                    final String folder = result[0];
                    final String file = result[1];
                    final String filterName = file.split("_")[2].split("\\.")[0];
                    final String modelPath = FileUtils.getFilePath(mContext, folder + File.separator + file);
                    FileUtils.copyFileIfNeed(mContext, file, folder);
                    // The style is set before the strength so the strength applies to the newly
                    // chosen model.
                    setFilterStyle(folder, filterName, modelPath);
                    setFilterStrength(progress);
                } else {
                    // A null path passes a null model for type 501 and leaves the filter strength
                    // unchanged.
                    setFilterStyle(null, null, null);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterChangeValue(float progress) {
        if (mSTMobileEffectNative != null) {
            setFilterStrength(progress);
        }
    }

    @Override
    public String onGetCurrentFilterPath() {
        if (mSTMobileEffectNative == null){
            return null;
        }
        // Reads mCurrentFilter, which changes only through STEffectParameters.setFilter.
        return getSTEffectParameters().getFilter();
    }

    /**
     * The direct setters from here on log a request to call initEffects and return when the effect
     * handle is absent.
     */
    public void setBeautyStrength(int beautyType, float progress) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
        } else {
            Log.e("SensetimeManager", "setBeautyStrength() called with: type = [" + beautyType+ "], value = ["+progress+"]");
            mSTMobileEffectNative.setBeautyStrength(beautyType, progress);
        }
    }

    /**
     * beautyType is used as the mode for fixed type 101 and progress as its strength, with the
     * strength set before the mode.
     */
    public void setBeautyWhiten(int beautyType, float progress) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
        } else {
            //美白

            Log.e("SensetimeManager", "setBeautyWhiten() called with: type = [" + beautyType+ "], value = ["+progress+"]");
            mSTMobileEffectNative.setBeautyStrength(101, progress);
            mSTMobileEffectNative.setBeautyMode(101, beautyType);
        }
    }

    /**
     * beautyType becomes the mode for fixed type 103 and progress its strength, in the same order
     * as setBeautyWhiten.
     */
    public void setBeautySmooth(int beautyType, float progress) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
        } else {
            //磨皮

            Log.e("SensetimeManager", "setBeautySmooth() called with: type = [" + beautyType+ "], value = ["+progress+"]");
            mSTMobileEffectNative.setBeautyStrength(103, progress);
            mSTMobileEffectNative.setBeautyMode(103, beautyType);
        }
    }

    /**
     * Loads a package from the APK assets rather than local storage and records its id for
     * removeAllStick. Unlike addSticker it runs synchronously and leaves earlier packages in
     * place.
     */
    public void addStick(String path) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }
        if (mPackageIdList == null) {
            mPackageIdList = new HashSet<>();
        }
        Integer ret = mSTMobileEffectNative.addPackageFromAssetsFile(path, mContext.getAssets());
        mPackageIdList.add(ret);
    }

    /**
     * Same as addStick but returns the package id, or -1 when the effect handle is absent.
     */
    public int addPackageFromAssetsFile(String path) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return -1;
        }
        if (mPackageIdList == null) {
            mPackageIdList = new HashSet<>();
        }
        Integer ret = mSTMobileEffectNative.addPackageFromAssetsFile(path, mContext.getAssets());
        mPackageIdList.add(ret);
        return ret.intValue();
    }

    /**
     * Removes by id without touching mPackageIdList or the path-keyed maps.
     */
    public void removeStick(int id) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }

        mSTMobileEffectNative.removeEffect(id);
    }

    /**
     * Removes, one by one, every id collected by addStick and addPackageFromAssetsFile from the
     * engine.
     */
    public void removeAllStick() {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }
        if (mPackageIdList == null) {
            return;
        }
        for (int id : mPackageIdList) {
            mSTMobileEffectNative.removeEffect(id);
        }
    }

    /**
     * Loads the model from assets into the given beauty type, then sets its strength; setMakeup
     * follows the same two steps for makeup types.
     */
    public void setFilter(int beautyType, String modelPath, float progress) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }

        mSTMobileEffectNative.setBeautyFromAssetsFile(beautyType, modelPath, mContext.getAssets());
        mSTMobileEffectNative.setBeautyStrength(beautyType, progress);
    }

    public void setMakeup(int type, String makeupPath, float progress) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }
        mSTMobileEffectNative.setBeautyFromAssetsFile(type, makeupPath, mContext.getAssets());
        mSTMobileEffectNative.setBeautyStrength(type, progress);
    }

    public STMobileEffectNative getEffectNative() {
        return mSTMobileEffectNative;
    }

    public STMobileHumanActionNative getHumanActionNative() {
        return mSTHumanActionNative;
    }

    public long getDetectConfig(){
        return mDetectConfig;
    }

    public STEffectParameters getSTEffectParameters() {
        return mEffectParams;
    }

    /**
     * array needs at least 10 values because index 9 is read, and each index feeds the fixed type
     * on its line, so array[8] sets type 601. Modes 0 and 2 are fixed for types 101 and 103.
     */
    public void setBeauty(float[] array) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }
        //美白
        mSTMobileEffectNative.setBeautyStrength(101, array[0]);
        mSTMobileEffectNative.setBeautyMode(101, 0);
        mSTMobileEffectNative.setBeautyStrength(102, array[1]);
        //磨皮
        mSTMobileEffectNative.setBeautyStrength(103, array[2]);
        mSTMobileEffectNative.setBeautyMode(103, 2);

        mSTMobileEffectNative.setBeautyStrength(201, array[4]);
        mSTMobileEffectNative.setBeautyStrength(202, array[5]);
        mSTMobileEffectNative.setBeautyStrength(203, array[6]);
        mSTMobileEffectNative.setBeautyStrength(204, array[7]);
        mSTMobileEffectNative.setBeautyStrength(601, array[8]);
        mSTMobileEffectNative.setBeautyStrength(602, array[9]);
    }

    public void setBeautyFromAssetsFile(int type, String path) {
        if (mSTMobileEffectNative == null) {
            Log.e("SensetimeManager", "请先进行初始化：initEffects");
            return;
        }
        mSTMobileEffectNative.setBeautyFromAssetsFile(type, path, mContext.getAssets());
    }

    /**
     * Returns the engine's result for the mode change and needs the effect handle to exist.
     */
    public int setBeautyMode(int beautyType, int progress) {
        int id = mSTMobileEffectNative.setBeautyMode(beautyType, progress);
        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setBeautyMode param=" + beautyType + ",value=" + progress);
        return id;
    }

    /**
     * Type 501 holds the filter, and its strength is set apart from its style.
     */
    public void setFilterStrength(float progress) {
        mSTMobileEffectNative.setBeautyStrength(501, progress);
        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setBeautyStrength type=501,strength=" + progress);
    }

    /**
     * Only modelPath reaches the engine; group and filterName appear in the log alone.
     */
    public void setFilterStyle(String group, String filterName, String modelPath) {
        int id = mSTMobileEffectNative.setBeauty(501, modelPath);

        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setFilterStyle() called with: " +
                "filterType = [" + group + "], filterName = [" + filterName + "], " +
                "modelPath = [" + modelPath + "]"+",ret="+id);
    }

    /**
     * Renders the input texture into the texture whose id is output[0], both width by height, so
     * output needs at least one element. rotation fills both rotation slots of the in-param.
     */
    public int effectProcess(int input, int width, int height, STHumanAction human_action, int rotation, int[] output) {
        if (mSTMobileEffectNative == null) {
            return 0;
        }
        STEffectTexture effectTexture = new STEffectTexture(input, width, height, 0);
        STEffectTexture effectOutput = new STEffectTexture(output[0], width, height, 0);
        // 构建STEffectRenderInParam对象
        STEffectRenderInParam renderInParam = new STEffectRenderInParam(human_action, null, rotation, rotation,  false, null, effectTexture, null);
        // 构建STEffectRenderOutParam对象
        STEffectRenderOutParam renderOutParam = new STEffectRenderOutParam(effectOutput, null, null);
        // 调用render方法
        mSTMobileEffectNative.render(renderInParam, renderOutParam, false);
        // Starts at 0 so a missing out texture, like an absent effect handle, yields 0 instead of
        // an id.
        int result = 0;
        if (renderOutParam.getTexture() != null) {
            result = renderOutParam.getTexture().getId();
        }
        return result;
    }


    /**
     * Stores the context at once, so initEffects may follow right away, but copies the asset
     * folders on a new thread. The method returns before the copies finish and gives no signal
     * when they are done.
     */
    public void copyAssetsFiles(final Context context) {
        mContext = context;
        new Thread() {
            @Override
            public void run() {
                // Folders are copied one after another on this thread; the models folder goes last
                // through copyModelsFiles.
                FileUtils.copyStickerFiles(context, "license");
                FileUtils.copyStickerFiles(context, "newEngine");
                FileUtils.copyStickerFiles(context, "makeup_eyeshadow");
                FileUtils.copyStickerFiles(context, "makeup_brow");
                FileUtils.copyStickerFiles(context, "makeup_blush");
                FileUtils.copyStickerFiles(context, "makeup_highlight");
                FileUtils.copyStickerFiles(context, "makeup_lip");
                FileUtils.copyStickerFiles(context, "makeup_eyeliner");
                FileUtils.copyStickerFiles(context, "makeup_eyelash");
                FileUtils.copyStickerFiles(context, "makeup_eyeball");
                FileUtils.copyStickerFiles(context, "makeup_hairdye");
                FileUtils.copyStickerFiles(context, "style_nature");
                FileUtils.copyStickerFiles(context, "style_lightly");
                FileUtils.copyStickerFiles(context, "style_fashion");
                FileUtils.copyStickerFiles(context, "tryon_lip");
                FileUtils.copyStickerFiles(context, "tryon_hair");
                FileUtils.copyStickerFiles(context, "sticker_face_shape");
                FileUtils.copyModelsFiles(context, "models");
            }
        }.start();
    }

    /**
     * mDetectConfig is set on the calling thread before the worker starts, so getDetectConfig
     * returns it as soon as this method returns. The worker creates the handle from the action
     * model asset and adds sub-models only when creation returns 0.
     */
    public void initHumanAction() {
        mDetectConfig = 1L | 0x1000000L | 0x800000000000L | 0x20000000L | 0x100000000L;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds the lock through creation and every sub-model load.
                synchronized (mHumanActionHandleLock) {
                    int result = mSTHumanActionNative.createInstanceFromAssetFile(FileUtils.getActionModelName(), 328128, mContext.getAssets());
                    Log.e(TAG,"the result for createInstance for human_action is " + result);
                    // Each sub-model result is logged, and one failure does not stop the later
                    // loads.
                    if (result == 0) {
                        // 添加包含在人脸动作的其他模块的模型
                        // 添加高级版人脸关键点模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Face_Extra_Advanced_6.0.13.model", mContext.getAssets());
                        Log.e(TAG, "add face extra model result: " + result);
                        // 添加头像所需的模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Avatar_Help_2.2.0.model", mContext.getAssets());
                        Log.e(TAG, "add avatar help model result: " + result);
                        // 添加手势模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Hand_5.4.0.model", mContext.getAssets());
                        Log.e(TAG, "add hand model result: " + result);
                        // 添加3D人脸Mesh模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_3DMesh_Face_2.0.2.model", mContext.getAssets());
                        Log.e(TAG, "add 3d mesh  model result: " + result);
                        // 添加头发分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Hair_1.3.4.model", mContext.getAssets());
                        Log.e(TAG, "add segment hair model result: " + result);
                        // 添加头部分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Head_1.0.3.model", mContext.getAssets());
                        Log.e(TAG, "add segment head model result: " + result);
                        // 添加人脸分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_DBL_Face_1.0.7.model", mContext.getAssets());
                        Log.e(TAG, "add segment DBL face model result: " + result);
                        // 添加嘴巴遮挡模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_MouthOcclusion_FastV1_1.1.3.model", mContext.getAssets());
                        Log.e(TAG,   "add segment mouth occlusion model result: " + result);
                        // 添加人像分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_4.14.1.model", mContext.getAssets());
                        Log.e(TAG, "add segment model result: " + result);
                        // 添加天空分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Sky_1.0.3.model", mContext.getAssets());
                        Log.e(TAG, "add segment sky face model result: " + result);
                        // 添加皮肤分割模型
                        result = mSTHumanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Skin_1.1.1.model", mContext.getAssets());
                        Log.e(TAG, "add segment skin model result: " + result);
                    }
                }
            }
        }).start();

    }

    /**
     * Returns the live set, not a copy, so callers see later adds.
     */
    public Set<Integer> getPackageIdList() {
        return mPackageIdList;
    }

    /**
     * Replaces any pending sticker request; when it runs, the handler removes all stickers and
     * adds this path.
     */
    public void addSticker(String path) {
        mChangeEffectManagerHandler.removeMessages(MESSAGE_NEED_ADD_STICKER);
        Message msg = mChangeEffectManagerHandler.obtainMessage(MESSAGE_NEED_ADD_STICKER);
        msg.obj = path;
        mChangeEffectManagerHandler.sendMessage(msg);
    }

    /**
     * A non-null path removes only that sticker, if active; null removes every active one. Called
     * on the caller's thread from onStickerSelected and on the handler thread inside the add
     * message.
     */
    public void removeSticker(String path) {
        if (path != null) {
            Integer id = mCurrentStickerMaps.get(path);
            if (id != null) {
                mSTMobileEffectNative.removeEffect(id);
                mCurrentStickerMaps.remove(path);
            }
        } else {
            Iterator<Map.Entry<String, Integer>> iterator = mCurrentStickerMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> next = iterator.next();
                int id = next.getValue().intValue();
                mSTMobileEffectNative.removeEffect(id);
                iterator.remove();
            }
        }
    }

    /**
     * Queues path and strength as a Pair; type is not forwarded to the handler.
     */
    public void setMakeupForType(int type, String path, float strength) {
        try {
            mChangeEffectManagerHandler.removeMessages(MESSAGE_NEED_ADD_MAKEUP);
            Message objectMessage = mChangeEffectManagerHandler.obtainMessage(MESSAGE_NEED_ADD_MAKEUP);
            objectMessage.obj = new Pair<>(path, strength) ;
            mChangeEffectManagerHandler.sendMessage(objectMessage);
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * A non-null path removes that package from the engine if it was recorded; null removes each
     * package and clears mCurrentMakeUpMaps.
     */
    public void removeMakeupByPath(String path) {
        if (path != null) {
            Integer id = mCurrentMakeUpMaps.get(path);
            if (id != null) {
                int ret = mSTMobileEffectNative.removeEffect(id);
                Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative removeEffect id=" + id + "ret=" + ret);
            }
        } else {
            Iterator<Map.Entry<String, Integer>> iterator = mCurrentMakeUpMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> next = iterator.next();
                int id = next.getValue().intValue();
                int ret = mSTMobileEffectNative.removeEffect(id);
                iterator.remove();
                Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative removeEffect id=" + id + "ret=" + ret);
            }
        }
    }

    /**
     * Negative strengths are ignored, and only group 4 of the package is changed.
     */
    public void setMakeupStrength(String path, float strength) {
        if (strength >= 0) {
            Integer id = mCurrentMakeUpMaps.get(path);
            if (id != null) {
                setPackageBeautyGroupStrength(id, 4, strength);
            }
        }
    }

    /**
     * Logs each call with its package id, group and strength.
     */
    public void setPackageBeautyGroupStrength(int packageId, int beautyType, float strength) {
        mSTMobileEffectNative.setPackageBeautyGroupStrength(packageId, beautyType, strength);
        Log.d("SensetimeManager", "ST_XCZ STMobileEffectNative setPackageBeautyGroupStrength packageId=" + packageId + ",beautyGroup=" + beautyType + ",strength=" + strength);
    }

    /**
     * True when the engine reports an animal-detect config above 0.
     */
    public void updateAnimalDetectConfig() {
        mNeedAnimalDetect = mSTMobileEffectNative.getAnimalDetectConfig() > 0;
    }

    /**
     * Its class initialization is what creates the singleton returned by getInstance.
     */
    public static final class Holder {
        private static final SensetimeManager INSTANCE = new SensetimeManager();

        private Holder() {}
    }

    /**
     * Plain cache with no synchronization; values land here only through its own setters and
     * initDefaultBeautyParams.
     */
    public static class STEffectParameters {
        /**
         * Parallel arrays: DEFAULT_BEAUTY_PARAMS[i] gets DEFAULT_BEAUTY_PARAMS_VALUES[i]. Both
         * have 11 entries and every value is 0.5.
         */
        public static final int[] DEFAULT_BEAUTY_PARAMS = {101, 102, 103, 201, 202, 203, 204, 205, 314, 315, 316};
        private static float[] DEFAULT_BEAUTY_PARAMS_VALUES = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

        private SparseArray<Float> mBeautyParams = new SparseArray<>();
        private Map<String, String>     mMakeupMap     = new HashMap<>();
        private float               mFilterStrength;
        private String              mCurrentSticker;
        private String              mCurrentFilter;

        public void setBeautyParam(int type, float value) {
            // SparseArray.append keeps one value per key, so a repeated type overwrites the
            // earlier value.
            mBeautyParams.append(type, value);
        }

        public float getBeautyParam(int type) {
            // Gives 0 for types never stored.
            return mBeautyParams.get(type, 0f);
        }

        public void setMakeupPath(String tag, String path) {
            mMakeupMap.put(tag, path);
        }

        public String getMakeupPath(String tag) {
            return mMakeupMap.get(tag);
        }

        public void setFilter(String filter, float strength) {
            mCurrentFilter = filter;
            mFilterStrength = strength;
        }

        public void setSticker(String sticker) {
            mCurrentSticker = sticker;
        }

        public String getFilter() {
            return mCurrentFilter;
        }

        public float getFilterStrength() {
            return mFilterStrength;
        }

        public String getCurrentSticker() {
            return mCurrentSticker;
        }

        /**
         * Pushes each default into both the engine and the cache. It returns without changes if
         * the arrays differ in length.
         */
        public void initDefaultBeautyParams(STMobileEffectNative st) {
            if (DEFAULT_BEAUTY_PARAMS.length != DEFAULT_BEAUTY_PARAMS_VALUES.length) {
                return;
            }
            for (int i = 0; i < DEFAULT_BEAUTY_PARAMS.length; i++) {
                st.setParam(DEFAULT_BEAUTY_PARAMS[i], DEFAULT_BEAUTY_PARAMS_VALUES[i]);
                mBeautyParams.append(DEFAULT_BEAUTY_PARAMS[i], DEFAULT_BEAUTY_PARAMS_VALUES[i]);
            }
        }
    }

}
