package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model

import android.content.ContentValues
import android.content.Context
import com.privivik.pen.R
import io.reactivex.disposables.DisposableGroup
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.ObserveOnObservable
import java.lang.ref.WeakReference
import mainthread.MainThreadScheduler
import app.prefs.PreferenceStores
import app.brush.manager.BrushSettingsManager
import schedulers.IoScheduler
import app.sync.TypedHolder

class ColorPaletteModel(context: Context) {
    val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Database helper class to access database of persisting palette list.
     */
    @JvmField val dbHelper: ColorPaletteDatabase = synchronized(ColorPaletteDatabase::class.java) {
        if (ColorPaletteDatabase.instance == null) {
            ColorPaletteDatabase.instance = ColorPaletteDatabase(context)
        }
        ColorPaletteDatabase.instance as ColorPaletteDatabase
    }

    val disposables: DisposableGroup = DisposableGroup()
    /**
     * Full dataset of color chips of the current palette list that is
     * currently used and displayed by the UI.
     */
    @JvmField var paletteData: ColorPaletteQueryResult = ColorPaletteQueryResult()

    /**
     * Determines if position or content of [ColorPaletteItem]s has been changed by
     * sorting or editing of visible data.
     */
    var isDirty: Boolean = false


    init {
        // fill the database with the default palettes on the first run only
        if (!PreferenceStores.preferences.getBoolean("KEY_PALETTE_ONCE_INITIALIZED", false)) {
            PreferenceStores.preferences.putBoolean("KEY_PALETTE_ONCE_INITIALIZED", true)
            // Three default palettes of 16 chips each, with hues read from string arrays.
            val chipHues = Array<Array<out String?>>(3) { arrayOfNulls<String>(16) }
            val paletteContext = contextRef.get()
            if (paletteContext != null) {
                chipHues[0] = paletteContext.resources.getStringArray(R.array.color_palette_color_chip_list1)
                chipHues[1] = paletteContext.resources.getStringArray(R.array.color_palette_color_chip_list2)
                chipHues[2] = paletteContext.resources.getStringArray(R.array.color_palette_color_chip_list3)
                val db = dbHelper.writableDatabase
                if (db != null) {
                    try {
                        // Row ids of the inserted chips, which the palette rows below reference. A
                        // failed insert yields -1 for that row.
                        val chipIds = Array(3) { LongArray(16) }
                        // All 48 chips and 3 palettes commit together. An exception skips
                        // setTransactionSuccessful and rolls everything back.
                        db.beginTransaction()
                        for (paletteIndex in 0 until 3) {
                            for (chipIndex in 0 until 16) {
                                val values = ContentValues()
                                values.put("color_chip_hue", chipHues[paletteIndex][chipIndex])
                                values.put("color_chip_is_enabled", 1)
                                chipIds[paletteIndex][chipIndex] = db.insert("ColorChip", null, values)
                            }
                        }
                        for (paletteIndex in 0 until 3) {
                            val values = ContentValues(20)
                            val paletteName = dbHelper.context.getString(R.string.palette)
                            // Named from the palette string plus 1 to 3; for example, the first
                            // palette gets the suffix " 1".
                            values.put("palette_name", paletteName + " " + (paletteIndex + 1))
                            values.put("palette_position", paletteIndex)
                            values.put("palette_is_favorite", 1)
                            for (chipIndex in 0 until 16) {
                                // Chip columns are numbered from 1, so chip index 0 goes into
                                // column 1.
                                values.put(BrushSettingsManager.colorChipColumnName(chipIndex + 1), chipIds[paletteIndex][chipIndex])
                            }
                            db.insert("ColorPalette", null, values)
                        }
                        db.setTransactionSuccessful()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        db.endTransaction()
                    }
                }
            }
        }
    }

    /**
     * Find a [ColorPaletteItem] of the given ID. Returns palette item that
     * has equal palette ID. If a palette with given [paletteId] is not found
     * returns null.
     */
    fun findPaletteById(paletteId: Int?): ColorPaletteItem?  {
        for (palette in paletteData.palettes) {
            if (paletteId == palette.paletteId) {
                return palette
            }
        }
        return null
    }

    /**
     * Creates a copy of the given [ColorPaletteItem] with the given name (or a generated
     * unique one when the name is null) and the given order.
     */
    fun copyPaletteItem(sourcePaletteItem: ColorPaletteItem, name: String?,  order: Int): ColorPaletteItem {

        // The copy has no palette id (-1) until the database gives it one on insert.
        val destPaletteItem = ColorPaletteItem(-1)
        destPaletteItem.name = name ?: generateUniqueName(sourcePaletteItem)
        destPaletteItem.setColorChipList(sourcePaletteItem.colorChipList)
        destPaletteItem.order = order
        destPaletteItem.isFavorite = sourcePaletteItem.isFavorite

        return destPaletteItem
    }


    /**
     * Updates the hue and the enabled state of the color chip with the given id.
     * Returns the number of updated rows, or -1 if the update failed.
     */
    fun updateColorChip(colorChipId: Int, hueValue: String?, isDisabled: Boolean): Int {
        // -1 means no writable database or an exception. Otherwise the result is the count of
        // updated rows, which is 0 when no chip has that id.
        var itemIndex = -1
        val db = dbHelper.writableDatabase ?: return itemIndex
        val values = ContentValues()
        values.put("color_chip_hue", hueValue)
        // The column stores an enabled flag, so the meaning is inverted: isDisabled true writes 0.
        values.put("color_chip_is_enabled", if (isDisabled) 0 else 1)

        // changes the entries matching the where clause of the color chip id
        val selection = "color_chip_id = ?"
        val selectionArgs = arrayOf(colorChipId.toString())

        try {
            db.beginTransaction()
            itemIndex = db.update("ColorChip", values, selection, selectionArgs)
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return itemIndex
    }

    /**
     * Saves the current list of palette data in the database if the dirty flag has been set,
     * then clears the flag.
     */
    fun savePaletteList() {
        if (isDirty) {
            dbHelper.updatePalettePositions(paletteData.palettes)
        }
        // Cleared in both cases, so a later save writes nothing until something sets the flag
        // again.
        isDirty = false
    }

    /**
     * Generate a unique name based on the palette name, modifies a palette name
     * such as "Palette (2)" by adding a number to the end of a palette name.
     */
    fun generateUniqueName(sourcePaletteItem: ColorPaletteItem?): String {
        var name = ""
        if (sourcePaletteItem != null) {
            // Tries " (1)" up to " (99)" and returns the first unused name; for example, with
            // "Palette 1 (1)" taken it returns "Palette 1 (2)". If all are taken, the " (99)" name
            // is returned. A null source gives an empty string.
            for (i in 1..99) {
                val newName = sourcePaletteItem.name + " (" + i + ")"
                name = newName
                var isDuplicatedName = false
                // if one palette is same with new name, regard it's duplicated.
                for (paletteItem in paletteData.palettes) {
                    if (newName == paletteItem.name) {
                        isDuplicatedName = true
                        break
                    }
                }
                if (!isDuplicatedName) {
                    break
                }
            }
        }
        return name
    }

    companion object {
        @JvmStatic
        fun loadColorPaletteData(cmodel: ColorPaletteModel, colorChipsConsumer: TypedHolder?) {
            val disposable = j_2<Any?>(FavoritePaletteLoader(cmodel, 0), 0)
                .e(IoScheduler.scheduler)
                .a(MainThreadScheduler.get())
                .c { result: Any? -> colorChipsConsumer?.acceptValue(result) }
            cmodel.disposables.b(disposable)
        }

        @JvmStatic
        fun removeDeletedPalette(cmodel: ColorPaletteModel, deletedPaletteItem: ColorPaletteItem) {
            // Removes by palette id from both the full list and the favourites, so neither keeps a
            // stale entry.
            cmodel.paletteData.palettes.removeIf{ colorPaletteItem -> colorPaletteItem.paletteId == deletedPaletteItem.paletteId }
            cmodel.paletteData.favoritePalettes.removeIf{ favoritePalettesItem -> favoritePalettesItem.paletteId == deletedPaletteItem.paletteId }
        }
    }
    fun observePaletteData(): ObserveOnObservable<Any?> {
        return j_2<Any?>(FavoritePaletteLoader(this, 1), 0)
            .e(IoScheduler.scheduler)
            .a(MainThreadScheduler.get())
    }
}
