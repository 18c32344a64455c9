/*
 * Filters and ranks a list by approximate substring match against a query. Each item's text is
 * compared with the lowercased query by an edit distance that lets the match start and end
 * anywhere in the text. Items within the allowed distance are kept, nearest first.
 */
package com.telvinor.android.repositories.utils

/**
 * The items whose text holds the query, allowing [fuzziness] of its letters to differ (typos,
 * missing or extra letters), closest first; case is ignored. An empty query keeps every item.
 */
fun <T> List<T>.fuzzySearch(query: String, fuzziness: Double = 0.25, text: (T) -> String): List<T> {
    val wanted = query.trim().lowercase()
    if (wanted.isEmpty()) return this
    // Rounded down: "piza" (4 letters) allows 1 edit and still matches "pizzeria" by inserting a
    // z, while a query of 3 letters or fewer allows 0 and must appear exactly.
    val allowed = (wanted.length * fuzziness).toInt()
    // sortedBy is stable, so items at the same distance keep their order in the list.
    return map { it to distance(wanted, text(it).lowercase()) }
        .filter { (_, distance) -> distance <= allowed }
        .sortedBy { (_, distance) -> distance }
        .map { (item, _) -> item }
}

/** The fewest edits that turn the query into some part of the text. */
private fun distance(query: String, text: String): Int {
    // The first row is all zeros, so skipping text before the match costs nothing and a match may
    // begin at any position.
    var previous = IntArray(text.length + 1)
    for (i in 1..query.length) {
        val current = IntArray(text.length + 1).also { it[0] = i }
        for (j in 1..text.length) {
            val substitution = previous[j - 1] + if (query[i - 1] == text[j - 1]) 0 else 1
            current[j] = minOf(substitution, previous[j] + 1, current[j - 1] + 1)
        }
        previous = current
    }
    // Taking the minimum of the last row lets the match end at any position, so trailing text
    // costs nothing either.
    return previous.minOrNull() ?: query.length
}
