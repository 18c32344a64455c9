/*
 * Groups translation keys as nested objects named after their page and section. Code can then name
 * a string by a path such as T.menu.info.aa_alcohol instead of three literals. A Key only holds
 * the three strings; finding the text is left to the code that takes it. Each object is
 * initialized on first access, so its Keys are built once and shared. The Suppress allows the
 * lowercase object names and snake_case property names, which match the keys.
 */
package com.telvinor.android.common

/**
 * The translation keys, as page, section and key of the translations file (res/raw/translations.json).
 * A section named like its page with "_2" appended is that page's own section.
 */
@Suppress("ClassName", "ObjectPropertyName")
object T {

    /**
     * A plain class, not a data class, so two Keys with equal strings are not equal with ==;
     * compare page, section and key instead.
     */
    class Key(val page: String, val section: String, val key: String)

    /**
     * The accessibility page; each nested object is one section, and its name is the section
     * string.
     */
    object accessibility {
        object basket {
            /**
             * T.accessibility.basket.decrease_product_quantity gives ("accessibility", "basket",
             * "decrease_product_quantity").
             */
            val decrease_product_quantity = Key("accessibility", "basket", "decrease_product_quantity")
            val increase_product_quantity = Key("accessibility", "basket", "increase_product_quantity")
        }
        /**
         * The checkout and general sections of this page hold one key each.
         */
        object checkout {
            val address_button = Key("accessibility", "checkout", "address_button")
        }
        object general {
            val close_button = Key("accessibility", "general", "close_button")
        }
        /**
         * The info_aa_ keys here match keys of the menu page's info section under other names.
         * There, only some keys start with aa_: for example, info_aa_vol_in_litre sits beside
         * T.menu.info.vol_in_litre. They are separate keys.
         */
        object menu {
            val cell_add_hint = Key("accessibility", "menu", "cell_add_hint")
            val cell_sidedish_hint = Key("accessibility", "menu", "cell_sidedish_hint")
            val close_sidedish_dialog = Key("accessibility", "menu", "close_sidedish_dialog")
            val info_aa_alcohol = Key("accessibility", "menu", "info_aa_alcohol")
            val info_aa_caffeine = Key("accessibility", "menu", "info_aa_caffeine")
            val info_aa_deposit = Key("accessibility", "menu", "info_aa_deposit")
            val info_aa_price_per_kg_delivery = Key("accessibility", "menu", "info_aa_price_per_kg_delivery")
            val info_aa_price_per_kg_pickup = Key("accessibility", "menu", "info_aa_price_per_kg_pickup")
            val info_aa_price_per_litre = Key("accessibility", "menu", "info_aa_price_per_litre")
            val info_aa_price_per_litre_pickup = Key("accessibility", "menu", "info_aa_price_per_litre_pickup")
            val info_aa_vol_in_litre = Key("accessibility", "menu", "info_aa_vol_in_litre")
            val info_aa_weight_volume_in_gram = Key("accessibility", "menu", "info_aa_weight_volume_in_gram")
            val show_additives_allergenes = Key("accessibility", "menu", "show_additives_allergenes")
        }
        /**
         * The section string equals the object name here, as it does everywhere except basket_2
         * and menu_2.
         */
        object restaurant_list {
            val average_delivery_time = Key("accessibility", "restaurant_list", "average_delivery_time")
            val closed = Key("accessibility", "restaurant_list", "closed")
            val delivery_costs = Key("accessibility", "restaurant_list", "delivery_costs")
            val eta_range = Key("accessibility", "restaurant_list", "eta_range")
            val minimum_order_amount = Key("accessibility", "restaurant_list", "minimum_order_amount")
            val order_ahead = Key("accessibility", "restaurant_list", "order_ahead")
            val order_ahead_unknown = Key("accessibility", "restaurant_list", "order_ahead_unknown")
            val rating = Key("accessibility", "restaurant_list", "rating")
        }
        object review {
            val no_rating = Key("accessibility", "review", "no_rating")
        }
    }

    /**
     * The basket page has one section; T.basket.basket_2.free gives ("basket", "basket", "free").
     */
    object basket {
        object basket_2 {
            val delivery_between = Key("basket", "basket", "delivery_between")
            val delivery_until = Key("basket", "basket", "delivery_until")
            val free = Key("basket", "basket", "free")
        }
    }

    /**
     * Page foodtracker, section popup, with a single key.
     */
    object foodtracker {
        object popup {
            val mail_body = Key("foodtracker", "popup", "mail_body")
        }
    }

    object groceries {
        object Item_detail_sheet {
            val out_of_stock_button = Key("groceries", "Item_detail_sheet", "out_of_stock_button")
        }
        object partner_page {
            val popular_items_category = Key("groceries", "partner_page", "popular_items_category")
        }
    }

    /**
     * Four sections of the menu page; menu_2 stands for the section "menu".
     */
    object menu {
        object header {
            val minimum_costs = Key("menu", "header", "minimum_costs")
        }
        /**
         * aa_caffeine_basic, aa_email_subject and above_amount have no info_aa_ counterpart in the
         * accessibility menu section.
         */
        object info {
            val aa_alcohol = Key("menu", "info", "aa_alcohol")
            val aa_caffeine = Key("menu", "info", "aa_caffeine")
            val aa_caffeine_basic = Key("menu", "info", "aa_caffeine_basic")
            val aa_deposit = Key("menu", "info", "aa_deposit")
            val aa_email_subject = Key("menu", "info", "aa_email_subject")
            val aa_price_per_litre = Key("menu", "info", "aa_price_per_litre")
            val aa_price_per_litre_pickup = Key("menu", "info", "aa_price_per_litre_pickup")
            val above_amount = Key("menu", "info", "above_amount")
            val price_per_kg_delivery = Key("menu", "info", "price_per_kg_delivery")
            val price_per_kg_pickup = Key("menu", "info", "price_per_kg_pickup")
            val vol_in_litre = Key("menu", "info", "vol_in_litre")
            val weight_volume_in_gram = Key("menu", "info", "weight_volume_in_gram")
        }
        /**
         * T.menu.menu_2.offer_badge gives ("menu", "menu", "offer_badge").
         */
        object menu_2 {
            val category_available_time = Key("menu", "menu", "category_available_time")
            val choice_more = Key("menu", "menu", "choice_more")
            val choice_of = Key("menu", "menu", "choice_of")
            val minimum_exclusion = Key("menu", "menu", "minimum_exclusion")
            val offer_badge = Key("menu", "menu", "offer_badge")
            val popular_dishes = Key("menu", "menu", "popular_dishes")
            val product_available_time = Key("menu", "menu", "product_available_time")
            val product_category = Key("menu", "menu", "product_category")
        }
        /**
         * The review section of the menu page, separate from the accessibility page's review
         * section.
         */
        object review {
            val total_reviews = Key("menu", "review", "total_reviews")
        }
    }

    /**
     * Four sections of the restaurants page, each object named as its section string.
     */
    object restaurants {
        object general {
            val closed_for_delivery = Key("restaurants", "general", "closed_for_delivery")
            val closed_for_pickup = Key("restaurants", "general", "closed_for_pickup")
        }
        /**
         * Eight forms of one header: with or without cuisine, partners or restaurants, and a
         * _single form of each.
         */
        object header {
            val order_cuisine_from_number_partners = Key("restaurants", "header", "order_cuisine_from_number_partners")
            val order_cuisine_from_number_restaurants = Key("restaurants", "header", "order_cuisine_from_number_restaurants")
            val order_cuisine_from_partners_single = Key("restaurants", "header", "order_cuisine_from_partners_single")
            val order_cuisine_from_restaurants_single = Key("restaurants", "header", "order_cuisine_from_restaurants_single")
            val order_from_partners = Key("restaurants", "header", "order_from_partners")
            val order_from_partners_single = Key("restaurants", "header", "order_from_partners_single")
            val order_from_restaurants = Key("restaurants", "header", "order_from_restaurants")
            val order_from_restaurants_single = Key("restaurants", "header", "order_from_restaurants_single")
        }
        /**
         * One key per order type, plus unavailable.
         */
        object order_type_selector {
            val delivery = Key("restaurants", "order_type_selector", "delivery")
            val pickup = Key("restaurants", "order_type_selector", "pickup")
            val unavailable = Key("restaurants", "order_type_selector", "unavailable")
        }
        /**
         * preorder and preorder_time are separate keys.
         */
        object restaurant {
            val favorite = Key("restaurants", "restaurant", "favorite")
            val minutes_abbreviation = Key("restaurants", "restaurant", "minutes_abbreviation")
            /**
             * A property can be named new, because new is no keyword in Kotlin.
             */
            val new = Key("restaurants", "restaurant", "new")
            val preorder = Key("restaurants", "restaurant", "preorder")
            val preorder_time = Key("restaurants", "restaurant", "preorder_time")
            val promoted = Key("restaurants", "restaurant", "promoted")
            val tip = Key("restaurants", "restaurant", "tip")
        }
        object restaurant_card {
            val free_delivery_label = Key("restaurants", "restaurant_card", "free_delivery_label")
            val free_single_word = Key("restaurants", "restaurant_card", "free_single_word")
        }
    }

    /**
     * Page takeaway, section sidebar, with two keys.
     */
    object takeaway {
        object sidebar {
            val email_client_selector = Key("takeaway", "sidebar", "email_client_selector")
            val mail_subject_case = Key("takeaway", "sidebar", "mail_subject_case")
        }
    }
}
