/*
 * Robolectric tests for the checkout's personal-details form. openForm hosts the form in a
 * one-destination navigation graph inside a bare activity, and type changes one field and idles
 * the main looper. Each test runs against a backend that TestApp starts and closes through use,
 * and saved values are checked by opening a second form in the same test.
 */
package com.telvinor.android.checkout

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.ui.widget.TakeawayToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckoutFormDetailsFragmentTest {

    /**
     * One valid value per form field. mapOf keeps insertion order, so the fields are always filled
     * from street to phone, and the second test relies on all of them being valid before it breaks
     * one.
     */
    private val fields = mapOf(
        R.id.streetEdittext to "Damstraat 1", R.id.postcodeEdittext to "1012 AB", R.id.cityEdittext to "Amsterdam",
        R.id.fullNameEdittext to "Ada Jansen", R.id.emailEdittext to "ada@mail.example", R.id.phoneEdittext to "020 765 4321"
    )

    @Test
    fun aFilledFormIsSavedAndANewFormIsPrefilledWithIt() {
        TestApp.startBackend().use {
            val form = openForm()
            fields.forEach { (id, text) -> type(form, id, text) }
            form.requireView().findViewById<android.view.View>(R.id.doneButton).performClick()

            val again = openForm()
            fields.forEach { (id, text) -> assertEquals(text, again.requireView().findViewById<EditText>(id).text.toString()) }
        }
    }

    @Test
    fun anEmptyRequiredFieldOrAStreetWithoutNumberShowsItsErrorAndSavesNoAddress() {
        TestApp.startBackend().use {
            val form = openForm()
            fields.forEach { (id, text) -> type(form, id, text) }
            type(form, R.id.cityEdittext, "")
            assertEquals("Enter your city", form.requireView().findViewById<EditText>(R.id.cityEdittext).error)
            type(form, R.id.streetEdittext, "Damstraat")
            assertEquals("Add your house number", form.requireView().findViewById<EditText>(R.id.streetEdittext).error)

            // still the last valid address
            val saved = DeliveryAddressRepository().getAddress("1012", "NL")!!
            // The empty city and the number-less street were not stored: the entry read back still
            // holds the street and city typed first.
            assertEquals(listOf("Damstraat 1", "Amsterdam"), listOf(saved.streetNameAndHouseNumber, saved.city))
        }
    }

    @Test
    fun theNewsletterOptInIsKept() {
        TestApp.startBackend().use {
            val form = openForm()
            // The toggle is switched by clicking its parent view, the row around it, and not the
            // toggle itself.
            val optIn = form.requireView().findViewById<TakeawayToggle>(R.id.newsletterOptInSwitch)
            (optIn.parent as android.view.View).performClick()
            assertTrue(optIn.isChecked)

            assertTrue(openForm().requireView().findViewById<TakeawayToggle>(R.id.newsletterOptInSwitch).isChecked)
        }
    }

    /** The form as the checkout's navigation shows it, in a plain activity, for the selected location 1012 AB. */
    private fun openForm(): Fragment {
        TestApp.selectPostcode("1012 AB")
        TestApp.launch()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the uncreated activity before setup creates it, so its views are
        // built under the app theme.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so navController exists for the next call. Making
        // the host the primary navigation fragment is what lets its child manager name the current
        // destination.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(
            host.navController.createGraph(startDestination = "form") { fragment<CheckoutFormDetailsFragmentImpl>("form") },
            CheckoutFormDetailsFragment.createExtras("r-napoli", Intent("login"))
        )
        ShadowLooper.idleMainLooper()
        val form = host.childFragmentManager.primaryNavigationFragment!!
        // The form's view may not hold the name field straight after navigating, so the test waits
        // for it and then idles once more so work posted meanwhile has run.
        TestApp.waitUntil { form.view?.findViewById<EditText>(R.id.fullNameEdittext) != null }
        ShadowLooper.idleMainLooper()
        return form
    }

    private fun type(form: Fragment, id: Int, text: String) {
        form.requireView().findViewById<EditText>(id).setText(text)
        // Idling runs the form's reactions to the changed text, such as its error checks, before
        // the caller reads the field.
        ShadowLooper.idleMainLooper()
    }
}
