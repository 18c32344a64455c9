/*
 * Renders a promotional modal from a view model's observed campaign data as a scrollable Compose
 * column. The column holds an optional image, a title, a body, an optional action button and an
 * optional underlined link, with a close icon laid over its top-right corner. BrazeModalScreen
 * passes the data to BrazeModalContent only once a value exists and its data is a CustomBrazeCard.
 * BrazeModalContent then picks sections by testing the modal against the RichModalInterface,
 * ButtonModal and UrlModal interfaces. Button and link taps share one click callback, and the icon
 * calls the close callback. Nullable Int ARGB colours from the modal's style fall back to white.
 */
package com.telvinor.android.promotions.braze.modal.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.skydoves.landscapist.glide.GlideImage
import com.telvinor.android.braze.card.CustomBrazeCard
import com.telvinor.android.braze.card.cardInterface.ButtonCard
import com.telvinor.android.braze.card.cardInterface.ButtonModal
import com.telvinor.android.braze.card.cardInterface.RichModalInterface
import com.telvinor.android.braze.card.cardInterface.UrlModal
import com.telvinor.android.braze.card.serp.PlainButtonModal
import com.telvinor.android.braze.card.serp.PlainModal
import com.telvinor.android.braze.card.serp.PlainUrlModal
import com.telvinor.android.braze.card.serp.RichModal
import com.telvinor.android.braze.enums.StylingType
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.isValidUrl
import com.telvinor.android.promotions.braze.modal.BrazeModalViewModel
import com.telvinor.android.ui.compose.font.TakeawaySans
import com.telvinor.promotions.R

@Composable
fun BrazeModalScreen(viewModel: BrazeModalViewModel) {
    // observeAsState recomposes this function on every LiveData emission; its value is null until
    // the first one, so nothing is drawn before that.
    val campaignUiModelState = viewModel.campaignUiModel.observeAsState()
    val campaignUiModel = campaignUiModelState.value

    if (campaignUiModel != null) {
        Box(
            modifier = Modifier.fillMaxWidth().animateContentSize().background(Color.Red)
        ) {
            // The safe cast yields null for any other data type, so such campaigns leave the Box
            // empty.
            val customCard = campaignUiModel.data as? CustomBrazeCard
            if (customCard != null) {
                // The view-model calls are wrapped in lambdas so BrazeModalContent never depends
                // on the view model, which lets the previews pass no-op callbacks instead.
                BrazeModalContent(
                    customCard as PlainModal,
                    { viewModel.handleOnClick() }, { viewModel.onClose() })
            }
        }
    }
}

@Composable
private fun BrazeModalContent(modal: PlainModal, onClickAction: () -> Unit, onClose: () -> Unit) {
    // The outer Box lets CloseButton be aligned TopEnd above the scrolling column, so the icon
    // stays fixed while the content scrolls beneath it.
    Box(Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(modal.style.backgroundColor?.let {
                    Color(
                        it
                    )
                } ?: Color.White)
                .padding(
                    start = 24.dp,
                    top = 0.dp,
                    end = 24.dp,
                    bottom = 48.dp
                )
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each interface check is independent, so a modal implementing several interfaces
            // shows every matching section, in the order image, title, body, button, link.
            if (modal is RichModalInterface) {
                createImage(modal)
            }

            Title(modal.modalTitle, modal.style.fontColor)
            Body(modal.modalMessage, modal.style.fontColor)
            if (modal is ButtonModal) {
                // The whole StylingType is passed because the button needs both its background and
                // its text colour.
                createButton(modal, modal.style, onClickAction)
            }
            if (modal is UrlModal) {
                createUrl(modal, modal.style.fontColor, onClickAction)
            }
        }
        // Declared after the Column inside the Box, so it is drawn on top of the content.
        CloseButton(modal.style.fontColor, Modifier.align(Alignment.TopEnd)) {
            onClose()
        }
    }
}


@Composable
private fun createImage(rmi: RichModalInterface) {
    // With an invalid URL no image space is reserved, so only the title's 24dp top padding sits
    // above it; with an image, 70dp of padding plus a 140dp image come first.
    if (isValidUrl(rmi.modalImageUrl)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // LocalInspectionMode is true in IDE previews, where the network load through Glide is
            // skipped and a grey placeholder with the same padding and height is drawn.
            if (!LocalInspectionMode.current) {
                GlideImage(rmi.modalImageUrl,
                    Modifier
                        .padding(top = 70.dp)
                        .heightIn(140.dp, 140.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit)
            } else {
                Box(
                    Modifier
                        .padding(top = 70.dp)
                        .heightIn(min = 140.dp, max = 140.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(Color.LightGray)
                )
            }
        }
    }
}


@Composable
private fun Title(title: String, color: Int?) {
    // A null colour falls back to white; the title is always shown, even when empty.
    Text(
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 24.dp),
        text = title,
        style = TextStyle(
            color = color?.let { Color(color) } ?: Color.White,
            fontFamily = TakeawaySans,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 28.sp

        )
    )
}

@Composable
private fun Body(body: String?, color: Int?) {
    // A null body draws nothing, including its 24dp top padding.
    if (body != null) {
        // Literal "\n" sequences in the message become real line breaks
        val displayBody = body.replace("\\n", "\n")
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .wrapContentWidth(),
            text = displayBody,
            style = TextStyle(
                color = color?.let { Color(color) } ?: Color.White,
                fontFamily = TakeawaySans,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        )
    }
}

@Composable
private fun CloseButton(iconColor: Int?, modifier: Modifier, onClose: () -> Unit) {

    // The 24dp top and end padding offsets the icon from the Box corner, and the 17dp size bounds
    // the touch area around the 16dp icon.
    Column(
        modifier
            .padding(top = 24.dp, end = 24.dp)
            .size(17.dp)
    ) {

        // This localized text becomes the accessibility click label for the close action.
        val closeLabel = TextProviderImpl.get(T.accessibility.general.close_button)
        IconButton(
            onClick = onClose,
            Modifier.clickable(onClickLabel = closeLabel, onClick = onClose)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_action_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.End),
                tint = iconColor?.let { Color(iconColor) } ?: colorResource(id = R.color.white)
            )
        }
    }
}

@Composable
private fun createButton(
    modal: ButtonCard,
    type: StylingType,
    onClickAction: () -> Unit
) {
    // An empty click behaviour hides the button entirely, so no tap can fire without a behaviour
    // to act on.
    if (modal.clickBehavior().isNotEmpty()) {

        Button(
            onClick = onClickAction, modifier = Modifier
                .padding(top = 24.dp)
                .height(48.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(32.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = type.buttonStyle?.let { Color(it) } ?: Color.White,
            )
        ) {
            Text(
                textAlign = TextAlign.Center,
                text = modal.buttonText(),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontFamily = TakeawaySans,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    lineHeight = 28.sp
                ),
                color = type.buttonFontColor?.let { Color(it) } ?: Color.White,
            )
        }
    }
}

@Composable
fun createUrl(urlModal: UrlModal, color: Int?, handleOnClick: () -> Unit) {
    // The subtitle is the visible text, and a "URL" annotation tagged with the link target covers
    // it from index 0. For example, the subtitle "Open" (length 4) gives an end of 3, and an empty
    // subtitle gives 0 to 0.
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        append(urlModal.urlSubtitle())
        addStringAnnotation(
            "URL", urlModal.url(),
            start = 0,
            end = if (urlModal.urlSubtitle().isEmpty()) 0 else urlModal.urlSubtitle().length - 1
        )
    }
// on below line we are creating
// a click able text for our
// annotated string.
    ClickableText(
        // on below line we are specifying
        // style for our text.
        text = annotatedLinkString,
        style = TextStyle(
            color = color?.let { Color(color) } ?: colorResource(
                id = R.color.white
            ),
            fontFamily = TakeawaySans,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textDecoration = TextDecoration.Underline
        ),

        // on below line we are specifying modifier
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {
        // The offset is ignored and no annotation is looked up, so a tap anywhere in the text
        // calls handleOnClick.
        handleOnClick()

    }
}

/**
 * Each preview builds one modal variant with sample data and empty callbacks. Each goes through
 * BrazeModalContent, so the interface checks decide which sections appear.
 */
@Preview
@Composable
private fun previewPlainModal() {
    // Passing null to the constructor builds the modal with no backing card, and its fields are
    // filled in by apply.
    BrazeModalContent(
        PlainModal(null).apply {
            title = "title"
            description = "description"
            modalTitle = "Taste Magnum’s new pint!"
            style = StylingType.Turmeric
            modalMessage =
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris risus lacus, laoreet at lobortis id, congue eu erat. Vestibulum consequat rhoncus risus a maximus.\n" +
                        "\n" +
                        "*The general terms and conditions apply"
            onClickBehavior = "https://wwww.google.nl"
        }, {}, {})
}

/**
 * Setting modalImageUrl sends this preview through createImage, which draws the grey placeholder
 * in preview mode whenever isValidUrl accepts the URL.
 */
@Preview
@Composable
private fun previewRichModal() {
    BrazeModalContent (RichModal(null).apply {
        title = "title"
        description = "description"
        modalTitle = "Taste Magnum’s new pint!"
        style = StylingType.Turmeric
        modalMessage  = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris risus lacus, laoreet at lobortis id, congue eu erat. Vestibulum consequat rhoncus risus a maximus.\n" +
                "\n" +
                "*The general terms and conditions apply"
        onClickBehavior = "https://wwww.google.nl"
        imageUrl = "https://wwww.google.nl"
        modalImageUrl = "https://wwww.google.nl"
    }, {}, {})
}

/**
 * Setting the button text and behaviour sample values lets the button section be previewed,
 * provided clickBehavior returns a non-empty value.
 */
@Preview
@Composable
private fun previewBaseModalLaBotton() {
    BrazeModalContent ( PlainButtonModal(null).apply {
        title = "title"
        description = "description"
        modalTitle = "Taste Magnum’s new pint!"
        style = StylingType.Turmeric
        modalMessage = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris risus lacus, laoreet at lobortis id, congue eu erat. Vestibulum consequat rhoncus risus a maximus.\n" +
                "\n" +
                "*The general terms and conditions apply"
        onClickBehavior = "https://wwww.google.nl"
        modalButtonText = "https://wwww.google.nl"
        modalButtonBehavior= "https://wwww.google.nl"
    },{}, {})
}

/**
 * Setting modalUrl and modalUrlSubtitle gives createUrl a non-empty subtitle, so the underlined
 * link text is visible in the preview.
 */
@Preview
@Composable
private fun previewBaseModalLaUrl() {
    BrazeModalContent (PlainUrlModal(null).apply {
        title = "title"
        description = "description"
        modalTitle = "Taste Magnum’s new pint!"
        style = StylingType.Turmeric
        modalMessage = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Mauris risus lacus, laoreet at lobortis id, congue eu erat. Vestibulum consequat rhoncus risus a maximus.\n" +
                "\n" +
                "*The general terms and conditions apply"
        onClickBehavior = "https://wwww.google.nl"
        modalUrl = "https://wwww.google.nl"
        modalUrlSubtitle = "https://wwww.google.nl"
    }, {}, {})
}
