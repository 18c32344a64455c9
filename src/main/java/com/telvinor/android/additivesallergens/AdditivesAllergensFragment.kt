/*
 * Shows the item's additives, allergens and nutrition lines as a list in a bottom sheet, driven by
 * AdditivesAllergensViewModel. The info passed to newInstance travels in the arguments bundle. The
 * view model is started with it only on a first creation; after a recreation, the kept view model
 * goes on feeding the observers. Each list state replaces all rows and decides whether the error
 * view or the empty view shows. Injection in onAttach must come before the lazy view model is read
 * in onViewCreated.
 */
package com.telvinor.android.additivesallergens

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.additivesallergens.databinding.FragmentAdditivesallergensBinding
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensHeader
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensRow
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensText
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensWarningRow
import com.telvinor.android.additivesallergens.uimodel.AllergensVerifiedByText
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.uimodel.UiState

/**
 * The additives, allergens and nutrition facts of a product size or an addition, as a bottom
 * sheet, with who to ask about them. Opened for the item's [AdditivesAllergensInfo].
 */
class AdditivesAllergensFragment : BottomSheetDialogFragment() {

    /**
     * Set by orderFlowComponent.inject in onAttach; reading viewModel before that throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, factory)[AdditivesAllergensViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAdditivesallergensBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentAdditivesallergensBinding.bind(view)
        val rows = RowsAdapter()
        binding.aaList.layoutManager = LinearLayoutManager(requireContext())
        binding.aaList.adapter = rows
        viewModel.title.observe(viewLifecycleOwner) { binding.aaToolbar.title = it }
        viewModel.customerSupport.observe(viewLifecycleOwner) { binding.aaDisclaimer.text = it.text }
        viewModel.list.observe(viewLifecycleOwner) { state ->
            rows.rows = state.data.orEmpty()
            binding.aaErrorState.visibility = if (state is UiState.Error) View.VISIBLE else View.GONE
            // The empty view shows only for a successful load with no rows; any other state shows
            // neither view.
            binding.aaEmptyState.visibility = if (state is UiState.Success && state.data.isEmpty()) View.VISIBLE else View.GONE
        }
        // Only on a first creation; after recreation, init is not called again for the same info.
        if (savedInstanceState == null) viewModel.init(requireArguments().getSerializable(INFO) as AdditivesAllergensInfo)
    }

    /**
     * Every set of rows redraws the whole list through notifyDataSetChanged; there is no diffing.
     * Headers are bold, and every other row is normal weight.
     */
    private class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<AdditivesAllergensRow> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TakeawayTextView(parent.context).apply { setPadding(32, 12, 32, 12) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TakeawayTextView
            val row = rows[position]
            view.setTypeface(null, if (row is AdditivesAllergensHeader) Typeface.BOLD else Typeface.NORMAL)
            view.text = when (row) {
                is AdditivesAllergensHeader -> TextProvider.get("menu", "info", "aa_header_" + row.name.lowercase())
                is AdditivesAllergensText -> row.text
                is AdditivesAllergensWarningRow -> TextProvider.get("menu", "info", "aa_warning").replace("\$phone", row.phoneNumber)
                is AllergensVerifiedByText -> TextProvider.get("menu", "info", "aa_allergens_verified")
                else -> "…"
            }
        }
    }

    companion object {
        private const val INFO = "info"

        /**
         * The info goes in under the INFO key that onViewCreated reads back with getSerializable.
         */
        fun newInstance(info: AdditivesAllergensInfo) = AdditivesAllergensFragment().apply { arguments = bundleOf(INFO to info) }
    }
}
