/*
 * Immutable data model for promotion campaigns: each campaign holds content items, and each item
 * carries an opted-in and an opted-out state with visibility, dismissal, link and copy. Without
 * arguments, the model holds no campaigns.
 */
package com.telvinor.android.domain.promotions.model

data class PromotionsDomainModel(
    val campaigns: List<Campaign> = emptyList()
) {
    data class Campaign(
        val name: String,
        val enabled: Boolean,
        val content: List<Content>,
    )

    /**
     * Both states are required and typed as the concrete subclasses, so every content item has
     * exactly one opted-in and one opted-out variant.
     */
    data class Content(
        val name: String,
        val type: String,
        val optedIn: OptInState.OptedIn ,
        val optedOut: OptInState.OptedOut,
    )

    /**
     * Being sealed, a `when` over OptInState is exhaustive with only OptedIn and OptedOut, and the
     * abstract properties can be read without knowing which one applies.
     */
    sealed class OptInState {
    abstract val visible:Boolean
    abstract val dismissal: Dismissal
    abstract val link: Link
    abstract val copy: Copy

        data class OptedIn(
            override val visible:Boolean,
            override val dismissal: Dismissal,
            override val link: Link,
            override val copy: Copy,
        ): OptInState()

        data class OptedOut(
            override val visible:Boolean,
            override val dismissal: Dismissal,
            override val link: Link,
            override val copy: Copy,
        ): OptInState()
    }


    /**
     * Title and Body share identical fields but stay separate types, so one cannot be passed where
     * the other is expected.
     */
    data class Copy(
        val background:String,
        val icon:String,
        val title: Title,
        val body: List<Body>
    )

    data class Body(
        val page: String,
        val section: String,
        val key: String,
    )

    data class Title(
        val page: String,
        val section: String,
        val key: String,
    )

    data class Link(
        val destinationType: String,
        val destination: String,
    )

    /**
     * persistenceType is a free-form string that is not validated here.
     */
    data class Dismissal(
        val dismissible:Boolean,
        val persistenceType: String,
    )

}
