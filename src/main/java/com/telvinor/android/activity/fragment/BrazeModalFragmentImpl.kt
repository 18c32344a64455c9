/*
 * Shows an in-app modal drawn in Compose from BrazeModalViewModel, and opens each link the view
 * model emits in a custom tab. The view model factory is injected in onCreate, before the lazy
 * viewModel is first read in onCreateView. That callback order must stay. If featureComponent is
 * null, the factory stays unset and the first read of viewModel throws.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.promotions.braze.modal.BrazeModalViewModel
import com.telvinor.android.promotions.braze.modal.screen.BrazeModalScreen
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import javax.inject.Inject

/** Shows the Braze in-app modal; its button or link opens the campaign's page. */
class BrazeModalFragmentImpl : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[BrazeModalViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.featureComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { BrazeModalScreen(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops link delivery once the fragment's view is
        // destroyed.
        viewModel.openLink.observe(viewLifecycleOwner) { ChromeCustomTabsTools.openCustomTab(requireContext(), it, null) }
    }
}
