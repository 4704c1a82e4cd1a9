/*
 * Loads three font assets and sets the typeface of every text view under a view group, choosing
 * bold, italic or regular from each view's current style. setCustomFonts must run first, because
 * it fills the shared font fields that the recursive walk reads. Loaded faces are kept in a cache
 * keyed by asset path, so repeat calls reuse them.
 */
package com.lanlatix.driver.ui.util

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.JvmStatic
import java.util.Hashtable

object CustomFont {
    private const val REGULAR = "font/helvetica-neue-regular.ttf"
    private const val BOLD = "font/helvetica-neue-bold.ttf"
    private const val ITALIC = "font/helvetica-neue-italic.ttf"

    private var mFontRegular: Typeface? = null
    private var mFontBold: Typeface? = null
    private var mFontItalic: Typeface? = null
    private val mTypefaceCache = Hashtable<String, Typeface?>()

    /**
     * The cache lock is held for the whole check-and-load, so two threads cannot both create the
     * same face. A load that throws is logged and returns null without being stored, so the next
     * call tries that asset again.
     */
    private fun getTypeface(context: Context, assetPath: String): Typeface? {
        synchronized(mTypefaceCache) {
            return if (!mTypefaceCache.containsKey(assetPath)) {
                try {
                    val t = Typeface.createFromAsset(context.assets, assetPath)
                    mTypefaceCache[assetPath] = t
                    t
                } catch (e: Exception) {
                    Log.e("CustomFont", "getTypeface: ", e)
                    null
                }
            } else mTypefaceCache[assetPath]
        }
    }

    @JvmStatic
    fun setCustomFonts(context: Context?, viewGroup: ViewGroup) {
        if (context != null) {
            mFontRegular = getTypeface(context, REGULAR)
            mFontBold = getTypeface(context, BOLD)
            mFontItalic = getTypeface(context, ITALIC)
            // Fonts are loaded at any density but applied only at DENSITY_MEDIUM or higher, so a
            // lower-density screen keeps its original faces.
            val densityDpi = context.resources.displayMetrics.densityDpi
            if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
                setCustomFontsRaw(viewGroup)
            }
        }
    }

    private fun setCustomFontsRaw(mContainer: ViewGroup) {
        val mCount = mContainer.childCount
        // The walk is depth-first: each nested ViewGroup is walked fully before the next sibling.
        for (i in 0 until mCount) {
            val child = mContainer.getChildAt(i)
            if (child is ViewGroup) {
                setCustomFontsRaw(child)
            } else if (child is TextView) {
                // A view with no typeface gets regular. Bold is tested before italic, so a bold
                // italic face becomes the bold font. If an asset failed to load, its field is null
                // and null is what gets set.
                var font = mFontRegular
                if (child.typeface != null) {
                    if (child.typeface.isBold) {
                        font = mFontBold
                    } else if (child.typeface.isItalic) {
                        font = mFontItalic
                    }
                }
                child.typeface = font
            } else if (child is EditText) {
                var font = mFontRegular
                if (child.typeface != null) {
                    if (child.typeface.isBold) {
                        font = mFontBold
                    } else if (child.typeface.isItalic) {
                        font = mFontItalic
                    }
                }
                child.typeface = font
            } else if (child is Button) {
                var font = mFontRegular
                if (child.typeface != null) {
                    if (child.typeface.isBold) {
                        font = mFontBold
                    } else if (child.typeface.isItalic) {
                        font = mFontItalic
                    }
                }
                child.typeface = font
            }
        }
    }
}
