/*
 * Implements three callback interfaces in one class: apply unwraps a Wrapper, readJson hands the
 * reader to JsonParser, and d builds and sends a GET request for the jalrinia settings path. The
 * companion adds static helpers: index-to-name lookups, float arithmetic on sizes and text
 * positions, a one-entry service factory iterator and a contact test. Neither the class nor its
 * companion has fields, so each helper's result depends only on its arguments and the objects it
 * calls.
 */
package jalrinia

import android.util.JsonReader

import c5.Transform

import com.badlogic.gdx.physics.box2d.Contact
import com.facebook.internal.t_2

import da.Wrapper

import app.collision.ContactHandler

import app.dailyreward.TutorialScene

import h8.Exceptions

import contacts.PairSlot as ContactCheck

import java.util.Arrays
import java.util.ServiceConfigurationError

import com.badlogic.gdx.utils.StringBuilder as FontRenderer

import org.json.JSONException

import qc.DefaultServiceFactory

import s2.Batch
import com.badlogic.gdx.graphics.g2d.BitmapFont

import app.scene.SkeletonActor as Element

import u3.HttpMethod
import u3.LoggingBehavior

import uc.ServiceFactory

import w3.JalriNiaManager
import w3.JalriNiaSettingsCallback

import x8.JsonParser

import game.level.TileType

class JalriNiaSettings : t_2.a_2, JsonParser.ObjectReader, Transform {

    /**
     * A null or non-Wrapper argument fails the cast and throws.
     */
    override fun apply(result: Any?): Any? =
        (result as Wrapper).unwrap()

    override fun readJson(reader: JsonReader): Any? =
        JsonParser.read(reader)

    // Requests the jalrinia settings when the feature check reports it enabled
    override fun d(forceEnabled: Boolean) {
        // When forceEnabled is false, nothing runs and no request is built.
        if (forceEnabled) {
            val behavior = LoggingBehavior.APP_EVENTS
            try {
                val callback = JalriNiaSettingsCallback()
                // The URL is e_2.b() with "/jalrinia_settings" appended; d() sends it only
                // after e_2.j(behavior) runs.
                val request = com.facebook.f_2(
                    null,
                    com.facebook.e_2.b() + "/jalrinia_settings",
                    null,
                    HttpMethod.GET,
                    callback,
                    32
                )
                JalriNiaManager.tag as String
                com.facebook.e_2.j(behavior)
                request.d()
            } catch (e: JSONException) {
                JalriNiaManager.tag as String
                Exceptions.stackTrace(e)
                com.facebook.e_2.j(behavior)
            }
        }
    }

    companion object {
        // Maps a counter index (1..6) to its metric name
        @JvmStatic
        fun counterName(index: Int): String = when (index) {
            // For example, counterName(4) gives "_fr_tot"; any index outside 1..6, including 0,
            // throws NullPointerException.
            1 -> "_fstec"
            2 -> "_fsntc"
            3 -> "_tsns"
            4 -> "_fr_tot"
            5 -> "_fr_slo"
            6 -> "_fr_fzn"
            else -> throw NullPointerException()
        }

        /**
         * The result is base minus the scene size times factor: base 10, size 4 and factor 0.5
         * give 10 - 2 = 8.
         */
        @JvmStatic
        fun subtractScaled(scene: TutorialScene, factor: Float, base: Float): Float =
            base - scene.getSize() * factor

        /**
         * Size 9, divisor 3 and offset 1 give 4; under float rules a zero divisor gives infinity
         * or NaN instead of throwing.
         */
        @JvmStatic
        fun divideAndOffset(element: Element, divisor: Float, offset: Float): Float =
            element.getSize() / divisor + offset

        @JvmStatic
        fun loadServiceFactories(): Iterator<ServiceFactory> {
            try {
                // The iterator always yields exactly one DefaultServiceFactory, and any Throwable
                // from building it is rethrown as ServiceConfigurationError with the original as
                // its cause.
                return Arrays.asList<ServiceFactory>(DefaultServiceFactory()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun drawScaled(
            value: Float,
            divisor: Float,
            offset: Float,
            font: BitmapFont,
            batch: Batch,
            renderer: FontRenderer,
            x: Float
        ) {
            // The y coordinate uses the same formula as divideAndOffset: value 20, divisor 2 and
            // offset 5 draw at y 15.
            font.draw(batch, renderer, x, value / divisor + offset)
        }

        /**
         * The handler resolves the tile's label against the contact, and the result is whatever
         * check.set returns for that value.
         */
        @JvmStatic
        fun testContact(type: TileType, handler: ContactHandler, contact: Contact, check: ContactCheck): Boolean =
            check.set(handler.resolve(type.getLabel(), contact))

        // Maps a JSON value type index (1..7) to its name
        @JvmStatic
        fun jsonValueTypeName(index: Int): String = when (index) {
            // Unlike counterName, an index outside 1..7 returns the literal string "null" and does
            // not throw.
            1 -> "object"
            2 -> "array"
            3 -> "stringValue"
            4 -> "doubleValue"
            5 -> "longValue"
            6 -> "booleanValue"
            7 -> "nullValue"
            else -> "null"
        }

        // Maps a status index (1..3) to its name
        @JvmStatic
        fun statusName(index: Int): String = when (index) {
            // For example, statusName(2) gives "BAD_CONFIG", and any other index, such as 0,
            // returns "null".
            1 -> "OK"
            2 -> "BAD_CONFIG"
            3 -> "AUTH_ERROR"
            else -> "null"
        }
    }
}
