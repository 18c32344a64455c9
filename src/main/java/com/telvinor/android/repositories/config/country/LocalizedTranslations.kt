/*
 * Holds one optional text per language code and passes it between Android components as a
 * Parcelable. Values are set field by field or through setValue, which matches a code against the
 * thirteen fields by name. The map getter builds a new map of the non-null fields on every read.
 * get looks a language up in that map and falls back to English before it throws. The parcel
 * constructor and writeToParcel move all thirteen fields in one fixed order, and both sides must
 * keep that order.
 */
package com.telvinor.android.repositories.config.country

import android.os.Parcel
import android.os.Parcelable
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language

class LocalizedTranslations() : Parcelable {

    /**
     * Each field holds the text for the language code of the same name, or null when no
     * translation is known.
     */
    var de: String? = null
    var nl: String? = null
    var en: String? = null
    var fr: String? = null
    var pl: String? = null
    var sv: String? = null
    var da: String? = null
    var pt: String? = null
    var lu: String? = null
    var bg: String? = null
    var ro: String? = null
    var it: String? = null
    var no: String? = null

    /**
     * A null language, or a code outside the thirteen listed branches, sets no field; for example
     * setValue("es", "x") leaves every field as it was.
     */
    @Suppress("NestedBlockDepth")
    fun setValue(language: String?, value: String?) {
        if (language != null) {
            when (language) {
                "de" -> de = value
                "nl" -> nl = value
                "en" -> en = value
                "fr" -> fr = value
                "pl" -> pl = value
                "sv" -> sv = value
                "da" -> da = value
                "pt" -> pt = value
                "lu" -> lu = value
                "bg" -> bg = value
                "ro" -> ro = value
                "it" -> it = value
                "no" -> no = value
            }
            map[language] = value
        }
    }

    // Builds a fresh map of all languages that have a translation
    val map: MutableMap<String, String?>
        get() {
            val map = mutableMapOf<String, String?>()
            if (de != null) map["de"] = de
            if (nl != null) map["nl"] = nl
            if (en != null) map["en"] = en
            if (fr != null) map["fr"] = fr
            if (pl != null) map["pl"] = pl
            if (sv != null) map["sv"] = sv
            if (da != null) map["da"] = da
            if (pt != null) map["pt"] = pt
            if (lu != null) map["lu"] = lu
            if (bg != null) map["bg"] = bg
            if (ro != null) map["ro"] = ro
            if (it != null) map["it"] = it
            if (no != null) map["no"] = no
            return map
        }

    /**
     * Looks up language.iso in a newly built map, so only non-null fields count. If that key is
     * missing it tries the English key, and it throws TranslationNotFoundException, with the map
     * in the message, only when both are absent. For example, with only en = "Menu" set, a request
     * for any other language returns "Menu".
     */
    fun get(language: Language): String {
        return map[language.iso] ?: map[Language.EN.iso] ?: throw TextProvider.TranslationNotFoundException(
            "No translation found for LocalizedTranslation with language ${language.iso}, map: $map"
        )
    }

    /**
     * Shows only the English text, so two objects that differ only in other languages print the
     * same.
     */
    override fun toString(): String {
        return "[en:\"$en\"]"
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; reordering or adding a field
     * on one side only shifts every later value into the wrong language.
     */
    constructor(parcel: Parcel) : this() {
        de = parcel.readString()
        nl = parcel.readString()
        en = parcel.readString()
        fr = parcel.readString()
        pl = parcel.readString()
        sv = parcel.readString()
        da = parcel.readString()
        pt = parcel.readString()
        lu = parcel.readString()
        bg = parcel.readString()
        ro = parcel.readString()
        it = parcel.readString()
        no = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(de)
        parcel.writeString(nl)
        parcel.writeString(en)
        parcel.writeString(fr)
        parcel.writeString(pl)
        parcel.writeString(sv)
        parcel.writeString(da)
        parcel.writeString(pt)
        parcel.writeString(lu)
        parcel.writeString(bg)
        parcel.writeString(ro)
        parcel.writeString(it)
        parcel.writeString(no)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract needs a static CREATOR field, and naming the companion CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<LocalizedTranslations> {
        override fun createFromParcel(parcel: Parcel): LocalizedTranslations {
            return LocalizedTranslations(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<LocalizedTranslations?> {
            return arrayOfNulls(size)
        }
    }
}
