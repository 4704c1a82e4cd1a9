/*
 * Drives the driver's chat with a customer under Robolectric: the main screen opens a chat from a
 * "chat-<booking id>" link or from a notification, and the started intent is built into a
 * MessageActivity. The customer is a second client of the same in-process chat service, so
 * messages, typing and media sent on one side can be read on the other. Chat pushes go through
 * FCMMessagingService and are checked as posted notifications, whose content intent restarts
 * BookingActivity, which then starts the chat. The chat service's static conversation maps are
 * cleared before and after every test, and the stub server's booking store shows which chat
 * channel each booking has gained.
 */
package com.lanlatix.driver.services

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.view.View
import androidx.core.content.FileProvider
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.driver.HostTest
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.chat.MediaService
import com.lanlatix.driver.chat.MessageAdapter
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.fcm.FCMMessagingService
import com.lanlatix.driver.signInAndOpenMain
import com.lanlatix.driver.util.FunctionUtils
import com.lanlatix.driver.tap
import com.lanlatix.stubserver.StubServer
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsService
import com.twilio.conversations.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URI
import java.util.Base64

/** Chat with the customer, opened as the program opens it for a booking or from a chat push. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : HostTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the intent the navigation started, after checking that no API error dialog appeared;
     * the intent is consumed, so callers must use the returned copy.
     */
    private fun openChat(main: BookingActivity, data: String): Intent {
        FunctionUtils.handleNavigateToMessageScreen(main, data)
        assertTrue(settle(main) { shadowOf(main).peekNextStartedActivity() != null })
        assertNull(main.supportFragmentManager.findFragmentByTag("apiErrorDialog"))
        return shadowOf(main).nextStartedActivity
    }

    /**
     * setup runs create, start and resume, so the screen starts loading its conversation at once.
     */
    private fun chatScreen(intent: Intent) = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()

    /**
     * The adapter is null until the list is set up, and that case reads as no messages.
     */
    private fun shown(chat: MessageActivity) = (chat.binding.messageListView.adapter as MessageAdapter?)?.items.orEmpty()

    /**
     * Turns a callback call into a blocking one by running the looper until the listener stores a
     * result; a listener never called, or called with null, fails the assertion.
     */
    private fun <T> await(call: (CallbackListener<T>) -> Unit): T {
        var result: T? = null
        call(CallbackListener { result = it })
        assertTrue(settle { result != null })
        return result!!
    }

    /** The customer's side: another client of the chat service, signed in with a token naming [identity]. */
    private fun customer(identity: String, conversation: String): Conversation {
        val enc = Base64.getUrlEncoder().withoutPadding()
        // The token is three dot-joined parts, each URL-safe Base64 without padding; the middle
        // part is JSON whose grants name the identity the messages will carry.
        val token = enc.encodeToString("{}".toByteArray()) + "." +
            enc.encodeToString("""{"grants":{"identity":"$identity"},"exp":4102444800}""".toByteArray()) + ".customer"
        // This creates a second client in the same process, then fetches the conversation by its
        // name.
        val client = await<ConversationsClient> { ConversationsClient.create(app, token, ConversationsClient.Properties.newBuilder().createProperties(), it) }
        return await { client.getConversation(conversation, it) }
    }

    /** The chat service is one per process; each test starts and ends with none of its conversations. */
    @Before
    @After
    fun noConversations() {
        // Both static maps are cleared by reflection, one keyed by sid and one by unique name;
        // running after each test as well leaves nothing behind for other test classes.
        for (name in listOf("BY_SID", "BY_UNIQUE_NAME")) {
            (ConversationsService::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    /**
     * single fails unless exactly one stored booking has this id; a missing or JSON-null
     * chat_channel gives null.
     */
    private fun chatChannelOf(bookingId: String) =
        StubServer.store().bookings.values.single { it.get("id").asString == bookingId }.get("chat_channel")?.takeIf { !it.isJsonNull }?.asString

    @Test
    fun theChatShowsTheLast50MessagesSendsTextAndShowsTheCustomerTyping() {
        val main = signInAndOpenMain()
        // The conversation exists before the driver opens the chat; its name follows
        // booking_<booking id>_driver_<driver id> and its title "<customer>-<booking id>".
        ConversationsService.createConversation("booking_1004_driver_1", "Hai Bakery-1004")
        val customer = customer("customer_c4", "booking_1004_driver_1")
        // Fifty-five messages are sent, more than the screen loads at first.
        for (i in 1..55) await<Message> { customer.sendMessage(Message.options().withBody("Message $i"), it) }

        val chat = chatScreen(openChat(main, "chat-1004"))
        // Traced: of 55 messages the screen loads 50, so the first shown is message 6, that is 55
        // − 50 + 1, and the last is message 55.
        assertTrue(settle(chat) { shown(chat).size == 50 && chat.binding.listFooter.visibility == View.VISIBLE })
        assertEquals("Message 6", shown(chat).first().messageBody)
        assertEquals("Message 55", shown(chat).last().messageBody)
        assertTrue(chat.binding.txtTitle.text.startsWith("Hai Bakery"))

        // The customer types, then writes: the driver sees both as they happen.
        customer.typing()
        assertTrue(settle(chat) { chat.binding.typingIndicator.text.toString() == "customer_c4 is typing ..." })
        // No further call is made before this wait: the indicator must clear on its own after the
        // typing.
        assertTrue(settle(chat) { chat.binding.typingIndicator.text.isNullOrEmpty() })
        await<Message> { customer.sendMessage(Message.options().withBody("Gate code 1234"), it) }
        assertTrue(settle(chat) { shown(chat).lastOrNull()?.messageBody == "Gate code 1234" })

        // The driver answers; the customer gets it.
        chat.binding.messageInput.setText("On my way")
        chat.binding.sendButton.tap()
        // isSend marks a message written by the driver.
        assertTrue(settle(chat) { shown(chat).last().isSend })
        val last = await<List<Message>> { customer.getLastMessages(1, it) }.single()
        // The author is driver_1, the identity of the driver's client, as the customer's client
        // sees it.
        assertEquals("On my way" to "driver_1", last.messageBody to last.author)
        assertEquals("", chat.binding.messageInput.text.toString())
    }

    @Test
    fun aFileThePickerGivesIsUploadedToTheConversation() {
        // Media chat is enabled on booking 1004 before the chat loads it; the test then expects
        // the attachment button to be visible.
        StubServer.store().bookings.getValue("1004").addProperty("media_chat_enable", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registers the FileProvider under the authority used below, so getUriForFile can turn the
        // cached file into a content URI for the result.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.lanlatix.driver.provider"; grantUriPermissions = true })
        val main = signInAndOpenMain()
        ConversationsService.createConversation("booking_1004_driver_1", "Hai Bakery-1004")
        val customer = customer("customer_c4", "booking_1004_driver_1")
        val chat = chatScreen(openChat(main, "chat-1004"))
        assertTrue(settle(chat) { shown(chat).isEmpty() && chat.binding.attachmentButton.visibility == View.VISIBLE })

        // The attachment button offers to choose an image; the system picker hands back a file.
        chat.binding.attachmentButton.tap()
        val options = (ShadowDialog.getLatestDialog() as CommonDialog).recyclerView
        // The dialog's list is measured and laid out by hand at a fixed size, so its rows exist to
        // be tapped.
        assertTrue(settle { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount > 0 })
        options.getChildAt(0).tap()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A small file of fixed bytes is written, later compared byte for byte with what the
        // customer receives.
        val photo = File(app.cacheDir, "receipt.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)) }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "com.lanlatix.driver.provider", photo)))

        // The chat starts its media service, which sends the file.
        val upload = generateSequence { shadowOf(chat).nextStartedService }.first { it.component?.className == MediaService::class.java.name }
        Robolectric.buildService(MediaService::class.java, upload).create().startCommand(0, 1)
        // (Robolectric's Environment makes a folder of any path asked of it, so the screen's later
        // look-up of its local copy fails here; the message in the conversation is what counts.)
        var sent: Message? = null
        // Each pass fetches the customer's last message again, until it has media attached.
        assertTrue(settle(chat) { await<List<Message>> { customer.getLastMessages(1, it) }.singleOrNull()?.takeIf { it.hasMedia() }?.also { sent = it } != null })
        assertEquals("image/png" to "driver_1", sent!!.mediaType to sent!!.author)
        // Reading the temporary URL as a file URI must give back exactly the bytes that were
        // picked.
        assertEquals(photo.readBytes().toList(), File(URI(await<String> { sent!!.getMediaContentTemporaryUrl(it) })).readBytes().toList())
    }

    /** A chat push as the chat service sends it for a new message in the conversation titled [title]. */
    private fun deliverChatPush(title: String, author: String, body: String) {
        // A fresh messaging service is built for each push, as the system would deliver it.
        Robolectric.buildService(FCMMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("driver@fcm").setData(mapOf("twi_body" to body, "author" to author, "conversation_title" to title)).build())
        // A predicate that is never true makes settle simply run the looper for 500 ms, giving the
        // push time to post or not post; its result is ignored.
        settle(timeoutMs = 500) { false }
    }

    /**
     * Notifications are matched by their text, so an empty list means no notification carried this
     * body.
     */
    private fun posted(body: String) = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == body }

    /** Taps [notification]: it restarts the main screen, which opens the chat it names. */
    private fun openFrom(notification: Notification): MessageActivity {
        // The notification's saved intent restarts the main screen, which may start other
        // activities too; the first started MessageActivity is taken.
        val restarted = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        return chatScreen(generateSequence { shadowOf(restarted).nextStartedActivity }.first { it.component?.className == MessageActivity::class.java.name })
    }

    @Test
    fun theChatOfAnEndedBookingCannotBeWrittenIn() {
        val main = openMainScreen()
        // Its chat link opens the booking's details instead.
        FunctionUtils.handleNavigateToMessageScreen(main.get(), "chat-1005")
        // For an ended booking, the chat link shows the booking's details fragment instead of
        // starting a chat.
        assertTrue(settle(main.get()) { main.get().supportFragmentManager.findFragmentByTag("NewBookingDetailsFragment") != null })

        // The customer writes after delivery; the chat opened from the push is read-only.
        main.pause().stop()
        deliverChatPush("Lien Flowers-1005", "Lien Flowers", "Thanks for the delivery")
        val chat = openFrom(posted("Thanks for the delivery").single())
        // The chat screen has the server make the booking's conversation, then reads the booking.
        assertTrue(settle(chat) { chatChannelOf("1005") == "booking_1005_driver_1" })
        assertTrue(settle(chat) { chat.binding.listFooter.visibility == View.GONE })
        // Both the input and the send button stay disabled, so nothing can be written in an ended
        // booking's chat.
        assertFalse(chat.binding.messageInput.isEnabled)
        assertFalse(chat.binding.sendButton.isEnabled)
    }

    @Test
    fun aChatPushPostsANotificationUnlessItsChatIsOpenAndTheNotificationOpensItsChat() {
        val main = openMainScreen()
        val open = chatScreen(openChat(main.get(), "chat-1004"))
        main.pause().stop()
        // Waiting for 1004's channel ensures the open chat has finished its setup before the
        // pushes arrive.
        assertTrue(settle(open) { chatChannelOf("1004") != null })

        // The conversation titles the server gives its chats: "<customer>-<booking id>".
        deliverChatPush("Hai Bakery-1004", "Hai Bakery", "Are you near?")
        // The push for the chat on screen posts nothing, while the one for booking 1003 below
        // posts exactly one notification.
        assertTrue(posted("Are you near?").isEmpty())
        deliverChatPush("Cuong Mart-1003", "Cuong Mart", "I am at the gate")
        val chat = openFrom(posted("I am at the gate").single())
        assertTrue(settle(chat) { chat.binding.listFooter.visibility == View.VISIBLE && chat.binding.txtTitle.text.startsWith("Cuong Mart") })
        // Opening the chat from the notification is what gives booking 1003 its channel on the
        // server.
        assertEquals("booking_1003_driver_1", chatChannelOf("1003"))
    }
}
