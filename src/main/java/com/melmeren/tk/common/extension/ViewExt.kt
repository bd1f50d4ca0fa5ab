/*
 * Kotlin extensions for Android views: span-based text styling, image loading through Glide and
 * AvatarLoader, compound drawables, shape backgrounds, and wiring pagers to a MagicIndicator tab
 * strip. The keyword span helpers all follow one pattern. They wrap the given string in a
 * SpannableString, find each keyword with indexOf or lastIndexOf, attach a span only when the
 * keyword is found, and then replace the TextView's whole text. For tabs, bindFragments and
 * bindFragmentActivity install a FragmentStateAdapter and then call bindNavigator. bindNavigator
 * builds ColorTitleView titles and calls bindPageChangeListener, so pager events drive the
 * indicator. Titles and pages are matched by index.
 */
package com.melmeren.tk.common.extension

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.Edge
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.util.TextViewUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.ImageViewTarget

import com.bumptech.glide.load.MultiTransformation

import com.bumptech.glide.load.resource.bitmap.CenterInside
import indicator.TabPagerIndicator as IndicatorConfig
import ym.RouterUtil

import app.ui.helper.ClickSpan
import app.ui.helper.numberToPx

import app.util.BaseViewModel
import app.util.ColorUtils

import image.AvatarLoader

/**
 * Shared Glide transformation chain, applied in this order: CenterInside, then CenterCrop, then
 * RoundedCorners with 12 passed through numberToPx. loadImageUrl applies it on every call.
 */
val defaultImageRequest = MultiTransformation<Bitmap>(
    CenterInside(),
    CenterCrop(),
    RoundedCorners(12.numberToPx())
)

/**
 * Treats both null and "" as missing. A blank string such as " " is not replaced and is returned
 * as is.
 */
fun String?.orDefault(defaultValue: String): String =
    if (this.isNullOrEmpty()) defaultValue else this

/**
 * Hands the content, color resource and size to TextViewUtil.setStyledText and assigns whatever
 * that callback delivers to this TextView. The text changes only when the callback runs.
 */
fun TextView.setHtmlText(
    content: String,
    colorId: Int = R.color.color_FF5252,
    textSize: Int = 14.numberToPx()
) {
    TextViewUtil.setStyledText(
        context,
        content,
        colorId,
        textSize
    ) {
        this.text = it
    }
}

/**
 * Null and 0 both hide the view, and any other value shows it. Only 1 sets the selected state and
 * the first label. For example, 2 shows the view unselected with the second label.
 */
fun TextView.bindHeartBeatStatus(heartBeatStatus: Int?) {
    this.visibility = if (heartBeatStatus != 0 && heartBeatStatus != null) View.VISIBLE else View.GONE
    this.isSelected = heartBeatStatus == 1
    this.text = if (heartBeatStatus == 1) "心动对象" else "对你心动"
}

/**
 * Builds a RouterUtil decoration from the DividerItemDecoration.HORIZONTAL constant, the size
 * passed through numberToPx and the resolved color int. Each call adds one more decoration, so
 * calling it twice on the same list stacks two.
 */
fun RecyclerView.addVerticalDivider(dividerPx: Int, colorId: Int = android.R.color.transparent, span: Int = 1) {
    addItemDecoration(RouterUtil(
        context, DividerItemDecoration.HORIZONTAL, dividerPx.numberToPx(),
        ContextCompat.getColor(context, colorId)
    ))
}

/**
 * Same construction as addVerticalDivider, except that it passes the
 * DividerItemDecoration.VERTICAL constant.
 */
fun RecyclerView.addHorizontalDivider(dividerPx: Int, colorId: Int = android.R.color.transparent) {
    addItemDecoration(RouterUtil(
        context, DividerItemDecoration.VERTICAL, dividerPx.numberToPx(),
        ContextCompat.getColor(context, colorId)
    ))
}

/**
 * Attaches a FragmentPagerAdapter on the given fragment's childFragmentManager, so the pages are
 * nested under that fragment. apply returns the pager for chaining.
 */
fun ViewPager.setFragmentPages(
    fragment: Fragment,
    fragments: List<Fragment>,
    isUserInputEnabled: Boolean = true
) = apply {
    this.adapter = object : FragmentPagerAdapter(fragment.childFragmentManager) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }
}

/**
 * Only the end event reaches onEnd; start, cancel and repeat callbacks do nothing.
 */
fun LottieAnimationView.addAnimationEndListener(onEnd: (animation: Animator?) -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            onEnd(animation)
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }
    })
}

/**
 * Triples the touch slop of the pager's inner RecyclerView, so a page change needs a longer drag.
 */
fun ViewPager2.reduceDragSensitivity() {
    try {
        // Reads the private mRecyclerView field by reflection. If the field is absent,
        // getDeclaredField throws NoSuchFieldException, and the catch below only prints the trace,
        // leaving the slop unchanged.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }
        val recyclerView = recyclerViewField.get(this)
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
            isAccessible = true
        }
        // Example: a slop of 8 becomes 24. The value is read fresh each time, so calling this
        // twice multiplies again and gives 9 times the original.
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 3)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Replaces only the left compound drawable and keeps the current top, right and bottom ones
 * (indices 1 to 3 of compoundDrawables). A resource id of 0 clears the left slot instead of
 * loading a drawable.
 */
fun TextView.setLeftDrawable(drawable: Int = 0) {
    val compoundDrawables = compoundDrawables
    if (drawable != 0) {
        setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, drawable),
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    } else {
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}

/**
 * Unlike setLeftDrawable, this clears the left, right and bottom drawables and keeps only the new
 * top one.
 */
fun TextView.setTopDrawable(drawable: Int) {
    val toplDrawable = ContextCompat.getDrawable(context, drawable)
    setCompoundDrawablesWithIntrinsicBounds(null, toplDrawable, null, null)
}

/**
 * For an empty list nothing happens, and any adapter already set stays in place. Otherwise each
 * tag becomes a fresh TextView with textSize in sp. marginHorizontal and marginVertical are
 * applied as padding. heightDp and marginRight pass through numberToPx to give a fixed height and
 * an end margin.
 */
fun TagFlowLayout.setTagAdapter(
    list: List<String>,
    colorId: Int = R.color.color_4E4E50,
    textSize: Int = 10,
    marginHorizontal: Int = 4,
    marginVertical: Int = 2,
    background: Int = R.drawable.shape_f4f5f8_4,
    heightDp: Int = 20,
    marginRight: Int = 4,
) {
    if (list.isNotEmpty())
        this.adapter = object : TagAdapter<String>(list) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: String?
            ): View {
                val textView = TextView(context)
                textView.text = t
                textView.setTextColor(ContextCompat.getColor(context, colorId))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                textView.setPadding(
                    marginHorizontal.numberToPx(),
                    marginVertical.numberToPx(),
                    marginHorizontal.numberToPx(),
                    marginVertical.numberToPx()
                )
                textView.setBackgroundResource(background)
                // Width wraps the text and height is fixed. Only marginEnd is set, so no top or
                // bottom margin separates the rows.
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    heightDp.numberToPx()
                )
                params.marginEnd = marginRight.numberToPx()
                textView.layoutParams = params
                return textView
            }
        }
}

/**
 * Edge chooses which corners are rounded. LEFT, RIGHT, TOP and BOTTOM each pass a four-value
 * pattern to BaseViewModel.cornerRadii, and any other value rounds all corners equally. With
 * isStroke the color becomes an outline of strokeWidth and no fill color is set; otherwise the
 * shape is filled. The color string goes through ColorUtils.parseColorOr with R.color.white as its
 * second argument.
 */
fun View.setShapeBackground(
    color: String,
    raduis: Int,
    operator: Edge,
    isStroke: Boolean = false,
    strokeWidth: Int = 1
) {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    if (operator == Edge.LEFT) {
        gradientDrawable.cornerRadii = BaseViewModel.cornerRadii(raduis, 0, raduis, 0)
    } else if (operator == Edge.RIGHT) {
        gradientDrawable.cornerRadii = BaseViewModel.cornerRadii(0, raduis, 0, raduis)
    } else if (operator == Edge.TOP) {
        gradientDrawable.cornerRadii = BaseViewModel.cornerRadii(raduis, raduis, 0, 0)
    } else if (operator == Edge.BOTTOM) {
        gradientDrawable.cornerRadii = BaseViewModel.cornerRadii(0, 0, raduis, raduis)
    } else {
        // Only this branch passes the radius through numberToPx here; the edge branches hand the
        // raw raduis to cornerRadii.
        gradientDrawable.cornerRadius = raduis.numberToPx().toFloat()
    }

    if (!isStroke) {
        gradientDrawable.setColor(ColorUtils.parseColorOr(color, R.color.white))
    } else {
        gradientDrawable.setStroke(strokeWidth.numberToPx(), ColorUtils.parseColorOr(color, R.color.white))
    }
    // A new drawable is built on every call and replaces whatever background the view had.
    background = gradientDrawable
}

/**
 * Looks for the switch inside the control_beauty child. A missing view or a switch_compat that is
 * not a SwitchCompat makes this chain throw rather than return null.
 */
fun FaceUnityEffectsView.findBeautySwitch() =
    findViewById<View>(R.id.control_beauty).findViewById<View>(R.id.switch_compat) as SwitchCompat

/**
 * Registers this same listener instance on every view passed, so a single onClick receives the
 * clicks from all of them.
 */
fun View.OnClickListener.setClickListeners(vararg views: View) {
    views.forEach {
        it.setOnClickListener(this)
    }
}

/**
 * Picks one path by priority. A positive placeholder wins, and loadEnd is then ignored. Otherwise
 * a non-null loadEnd loads through Glide directly and skips transformer. Otherwise
 * AvatarLoader.loadDefault applies transformer.
 */
fun ImageView.loadImage(
    url: String?, placeholder: Int = 0,
    loadEnd: (() -> Unit)? = null,
    transformer: (RequestOptions.() -> RequestOptions)? = null
) {
    when {
        placeholder > 0 -> AvatarLoader.loadWithPlaceholder(this, url, placeholder, transformer)
        loadEnd != null -> {
            Glide.with(this@loadImage).load(url)
                .into(object : ImageViewTarget<Drawable>(this) {
                    // The parameter named placeholder is the drawable the target hands over. post
                    // delays loadEnd to a later turn of the view's message queue, after
                    // setImageDrawable has run.
                    override fun setResource(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                        post { loadEnd() }
                    }
                })
        }

        else -> AvatarLoader.loadDefault(this, url, transformer)
    }
}

/**
 * Always applies defaultImageRequest and uses defaultDrawable as both placeholder and error image,
 * so a failed load looks the same as a load in progress.
 */
fun ImageView.loadImageUrl(url: String, defaultDrawable: Int) {
    AvatarLoader.loadUrl(
        this, url, RequestOptions()
            .transform(defaultImageRequest).placeholder(defaultDrawable).error(defaultDrawable)
    )
}

/**
 * Null or empty hides the view and leaves its old text untouched. A blank string such as " " is
 * still shown.
 */
fun TextView.setTextOrHide(content: String?) {
    this.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!content.isNullOrEmpty()) {
        this.text = content
    }
}

/**
 * Differs from setTextOrHide in two ways: blank strings also hide the view, and the text is always
 * assigned, even when null, so a hidden view keeps no earlier text.
 */
fun TextView.setTextOrGone(content: String?) {
    this.visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE
    this.text = content
}

fun TextView.setTextColorRes(colorId: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorId))
}

/**
 * Colors one occurrence per keyword: the first one, or the last one when lastOne is true. Example:
 * with data "a-b-a" and key "a", index 0 is colored by default and index 4 with lastOne. Keywords
 * that are not found are skipped.
 */
fun TextView.setColoredKeywords(
    data: String,
    color: Int,
    lastOne: Boolean = false,
    vararg key: String
) {
    val spannableString = SpannableString(data)
    for (str in key) {
        val start = if (lastOne) {
            data.lastIndexOf(str)
        } else {
            data.indexOf(str)
        }
        if (start >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                start + str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.text = spannableString
}
/**
 * Shorthand for setColoredKeywords with lastOne false; the keys are spread through unchanged.
 */
fun TextView.setKeywordColor(data: String, color: Int, vararg key: String) {
    setColoredKeywords(data, color, false, *key)
}

/**
 * AbsoluteSizeSpan is created with dip false, so keyTestSize counts as pixels. Only the first
 * occurrence of key is resized.
 */
fun TextView.setKeywordSize(data: String, key: String, keyTestSize: Int) {
    val spannableString = SpannableString(data)
    val start = data.indexOf(key)
    if (start >= 0) {
        spannableString.setSpan(
            AbsoluteSizeSpan(keyTestSize, false),
            start,
            start + key.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = spannableString
}

/**
 * Only the first occurrence becomes clickable. LinkMovementMethod lets a ClickableSpan receive
 * taps, and the transparent highlight hides the press color. Both are set even when the key is
 * missing.
 */
fun TextView.setClickableKeyword(
    data: String,
    color: Int,
    key: String,
    underline: Boolean = false,
    onClickListener: (View) -> Unit
) {
    val spannableString = SpannableString(data)
    val start = data.indexOf(key)
    if (start >= 0) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickListener(widget)
                }

                // Runs when the span is drawn and replaces the default link color and underline
                // with the given color and underline flag.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                    ds.color = color
                }
            }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    this.text = spannableString
}

/**
 * Works like setClickableKeyword but for several ClickSpan entries, each with its own key, color
 * and listener. The lastOne flag applies to all of them, and the matched text is drawn with a 0.8
 * stroke for a heavier look.
 */
fun TextView.setClickableSpans(data: String, lastOne: Boolean = false, vararg l: ClickSpan) {
    val spannableString = SpannableStringBuilder(data)
    l.forEach { span ->
        val start = if (lastOne) {
            data.lastIndexOf(span.key)
        } else {
            data.indexOf(span.key)
        }
        if (start >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        span.onClickListener.invoke(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = span.color
                        ds.style = Paint.Style.FILL_AND_STROKE
                        ds.typeface = Typeface.DEFAULT
                        ds.strokeWidth = 0.8F
                    }
                }, start, start + span.key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    this.text = spannableString
}

/**
 * Applies a bold StyleSpan to one occurrence per key, the last occurrence when lastOne is true.
 * Missing keys are skipped.
 */
fun TextView.setBoldKeywords(data: String, lastOne: Boolean = false, vararg key: String) {
    val spannableString = SpannableString(data)
    key.forEach { str ->
        val start = if (lastOne) {
            data.lastIndexOf(str)
        } else {
            data.indexOf(str)
        }
        if (start >= 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    this.text = spannableString
}


/**
 * Null info changes nothing. For the user's own messages the text is white only when
 * senderDecoration.rightBubble is null or empty, which includes a null cloudCustomBean or
 * senderDecoration. Every other case uses color_222222.
 */
fun TextView.setBubbleTextColor(info: ImMessageInfo?) {
    info?.let {
        if (info.isSelf) {
            val customBean = info.cloudCustomBean
            val isAdornBubble = customBean?.senderDecoration?.rightBubble.isNullOrEmpty()
            if (isAdornBubble) {
                setTextColor(context.getColor(R.color.white))
            } else setTextColor(context.getColor(R.color.color_222222))
        } else setTextColor(context.getColor(R.color.color_222222))
    }
}

/**
 * Covers the whole content with the view's current text color plus a 0.8 stroke in
 * FILL_AND_STROKE. The color is read once here, so set it before calling. The default content is
 * the current text as a plain string, which drops any spans it carried.
 */
fun TextView.setBoldStrokeText(
    content: String = text.toString(),
) {
    val spannableString = SpannableString.valueOf(content)
    val currentTextColor = currentTextColor
    spannableString.setSpan(
        object : ForegroundColorSpan(currentTextColor) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT
                ds.style = Paint.Style.FILL_AND_STROKE
                ds.strokeWidth = 0.8F
            }
        },
        0,
        content.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
}

/**
 * Falls back to a solid color plus setBoldStrokeText in these cases: colors is null, its first
 * entry is null or empty (as with the empty default), or parsing throws. The fallback color is
 * dtf_color_333 when isDark and white otherwise. Otherwise it draws a gradient from colors[0] to
 * colors[1]. Example: listOf("#FF5252") uses that one color at both ends, and entries after the
 * second are ignored.
 */
fun TextView.setGradientText(
    content: String = this.text.toString(),
    colors: List<String>? = listOf(),
    isDark: Boolean = true
) {
    val typedValueID =
        if (isDark) R.color.dtf_color_333 else R.color.white
    colors?.let {
        runCatching {
            if (colors.firstOrNull().isNullOrEmpty()) {
                setTextColor(ContextCompat.getColor(context, typedValueID))
                setBoldStrokeText(content)
            } else {
                // Color.parseColor throws IllegalArgumentException on an unparseable string;
                // runCatching sends that to onFailure, which uses the solid-color path.
                val startColor = Color.parseColor(colors[0])
                val endColor = if (colors.size > 1) {
                    Color.parseColor(colors[1])
                } else {
                    startColor
                }
                val spannableString = SpannableString.valueOf(content)
                val currentTextColor = currentTextColor
                spannableString.setSpan(
                    object : ForegroundColorSpan(currentTextColor) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // 创建渐变色
                            val rect = Rect()
                            ds.getTextBounds(content, 0, content.length, rect)

                            ds.style = Paint.Style.FILL_AND_STROKE
                            ds.shader = LinearGradient(
                                0.0f,
                                0.0f,
                                rect.width().toFloat(),
                                rect.height().toFloat(),
                                intArrayOf(startColor, endColor),
                                null,
                                Shader.TileMode.CLAMP
                            )
                            ds.typeface = Typeface.DEFAULT
                            ds.strokeWidth = 0.8F
                        }
                    },
                    0,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.text = spannableString
            }
        }.onFailure {
            setTextColor(ContextCompat.getColor(context, typedValueID))
            setBoldStrokeText(content)
        }
    } ?: let {
        setTextColor(ContextCompat.getColor(context, typedValueID))
        setBoldStrokeText(content)
    }
}


/**
 * Sets a FragmentStateAdapter scoped to fragment and then binds the tab strip. The defaults use
 * color_222222 for both states, so unless other colors are passed, only size and stroke set the
 * selected tab apart.
 */
fun MagicIndicator.bindFragments(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    normalColor: Int = R.color.color_222222,
    selectedColor: Int = R.color.color_222222,
    normalTextSize: Float = 14f,
    selectedTextSize: Float = 17f,
    adjustWidth: Boolean = false,
    indicator: () -> IPagerIndicator = { IndicatorConfig() },
    onPageSelected: ((position: Int) -> Unit)? = null
) {
    // The list holds factories, so each time a page is created its factory runs again and produces
    // a new fragment.
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    this.bindNavigator(
        viewPager, titleList, normalColor, selectedColor,
        normalTextSize, selectedTextSize, adjustWidth, indicator, onPageSelected
    )
}

/**
 * Same as bindFragments, but the adapter is scoped to an activity instead of a fragment.
 */
fun MagicIndicator.bindFragmentActivity(
    fragmentActivity: FragmentActivity,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titleList: List<String>,
    normalColor: Int = R.color.color_222222,
    selectedColor: Int = R.color.color_222222,
    normalTextSize: Float = 14f,
    selectedTextSize: Float = 17f,
    adjustWidth: Boolean = false,
    indicator: () -> IPagerIndicator = { IndicatorConfig() },
    onPageSelected: ((position: Int) -> Unit)? = null
) {
    viewPager.adapter = object : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    this.bindNavigator(
        viewPager, titleList, normalColor, selectedColor,
        normalTextSize, selectedTextSize, adjustWidth, indicator, onPageSelected
    )
}


/**
 * Resolves both colors once from resources before building the adapter. Each title is a
 * ColorTitleView whose click moves the pager to its index, so titleList order has to follow the
 * page order. The navigator count comes from titleList, not from the pager.
 */
fun MagicIndicator.bindNavigator(
    viewPager: ViewPager2,
    titleList: List<String>,
    normalColor: Int = R.color.color_4E4E50,
    selectedColor: Int = R.color.color_222222,
    normalTextSize: Float = 14f,
    selectedTextSize: Float = 17f,
    adjustWidth: Boolean = false,
    indicator: () -> IPagerIndicator = { IndicatorConfig() },
    onPageSelected: ((pos: Int) -> Unit)? = null
) {
    val selectedInt = ContextCompat.getColor(context, selectedColor)
    val noSelectInt = ContextCompat.getColor(context, normalColor)
    val navigator = CommonNavigator(this.context)
    navigator.scrollPivotX = 0.25f
    navigator.isAdjustMode = adjustWidth
    val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titleList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTitleView(context, selectedTextSize, normalTextSize)
            simplePagerTitleView.text = titleList[index]
            simplePagerTitleView.setNormalColor(noSelectInt)
            simplePagerTitleView.setSelectedColor(selectedInt)
            // Starts at normalTextSize; ColorTitleView switches to selectedTextSize when the
            // navigator selects it.
            simplePagerTitleView.setTextSize(normalTextSize)
            simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // The factory runs on each request, so every call gets its own indicator instance
            // rather than one shared object.
            return indicator()
        }
    }
    navigator.adapter = adapter
    this.navigator = navigator
    this.bindPageChangeListener(viewPager, onPageSelected)
}

/**
 * Forwards the pager's scroll state, offsets and selection to the MagicIndicator so the tab strip
 * follows swipes, and then calls the optional onPageSelected. The callback is never unregistered,
 * so binding twice to one pager forwards every event twice.
 */
fun MagicIndicator.bindPageChangeListener(
    viewPager: ViewPager2,
    onPageSelected: ((Int) -> Unit)? = null
) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindPageChangeListener.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindPageChangeListener.onPageSelected(position)
            onPageSelected?.invoke(position)
        }
    })
}

/**
 * Clips the view to a rounded rectangle of its current size. raduis is used as given, without
 * numberToPx, and a null view yields an empty rectangle.
 */
fun View.setRoundedOutline(raduis: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(Rect(0, 0, view?.width ?: 0, view?.height ?: 0), raduis.toFloat())
        }
    }
    clipToOutline = true
}

/**
 * 昵称：colorNickname 为渐变色，逗号分隔的颜色（如 "#FF5252,#FFDB26"）；为空时用普通颜色
 */
fun TextView.setNickname(nickname: String?, colorNickname: String?, isDark: Boolean = true) =
    setGradientText(nickname.orEmpty(), colorNickname?.split(",")?.map { it.trim() }, isDark)

/**
 * 标题的普通样式（未选中）：默认字体，不加粗
 */
fun setNormalStyle(titleView: TextView) {
    // Clears fake bold and returns the paint to FILL, the two settings ColorTitleView changes when
    // a title is selected.
    titleView.paint.isFakeBoldText = false
    titleView.paint.style = Paint.Style.FILL
    titleView.typeface = Typeface.DEFAULT
}

/**
 * 圆角图片：[radius] 为圆角像素，[transformer] 可再加占位图等
 */
fun ImageView.loadRoundImage(url: String?, radius: Int, transformer: (RequestOptions.() -> RequestOptions)? = null) {
    // coerceAtLeast(1) keeps the radius positive; for example, 0 or -5 becomes 1.
    val options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
    // transformer receives the base options and its result replaces them. To keep the crop and
    // corners, it has to build on the receiver.
    Glide.with(this).load(url).apply(transformer?.invoke(options) ?: options).into(this)
}

/**
 * 四周相同的内边距（dp）
 */
fun View.setPaddings(dp: Int) {
    // dp passes through numberToPx once, and that single result is applied to all four sides.
    val px = dp.numberToPx()
    setPadding(px, px, px, px)
}

/**
 * 上外边距（像素）；没有外边距参数的布局不变
 */
fun View.setTopMargin(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Reassigning layoutParams makes the view request a new layout. A view whose params are
        // null or not MarginLayoutParams is left unchanged.
        it.topMargin = px
        layoutParams = it
    }
}
