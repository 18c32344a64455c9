/*
 * Shows one image full size in a dialog fragment, with the URL kept in arguments so the dialog can
 * be recreated.
 */
package com.telvinor.android.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide

/** A product's image on its own, in a dialog that a tap closes. */
class ImageDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            // Glide is tied to this view, and the URL is read from the fragment's arguments.
            Glide.with(this).load(requireArguments().getString(IMAGE_URL)).into(this)
            // A tap anywhere on the image closes the dialog.
            setOnClickListener { dismiss() }
        }

    companion object {
        private const val IMAGE_URL = "image_url"

        /**
         * The URL goes in arguments, not a field, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(imageUrl: String) = ImageDialogFragment().apply { arguments = bundleOf(IMAGE_URL to imageUrl) }
    }
}
