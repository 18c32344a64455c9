package com.telvinor.android.search.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel

/**
 * This abstract class provides a [View] as the option [EpoxyModelWithHolder], rather than a holder object.
 * Instead [bindingTransformation] is used to create the [Binding] onBind and onUnbind.
 */
abstract class KotlinEpoxyModel<Binding>(
    @LayoutRes private val layoutRes: Int,
    private val bindingTransformation: (View) -> Binding
) : EpoxyModel<View>() {
    /**
     * Final so subclasses receive only the binding; a new binding is built from the view on every
     * bind.
     */
    final override fun bind(view: View) {
        this.view = view
        onBind(bindingTransformation(view))
    }

    abstract fun onBind(binding: Binding)

    private var view: View? = null

    /**
     * The stored view is cleared first, then a binding for the same view is handed to the
     * overridable hook.
     */
    final override fun unbind(view: View) {
        this.view = null
        onUnbind(bindingTransformation.invoke(view))
    }

    open fun onUnbind(binding: Binding) {}

    override fun getDefaultLayout(): Int {
        return layoutRes
    }
}
