/*
 * Sends one text message when run, so it can be handed to a thread, and reports the outcome
 * through MainCanvas.showNotice.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
    private final String address;
    private final String text;

    public SmsSender(String phoneNumber, String message) {
        address = phoneNumber;
        text = message;
    }

    @Override
    public final void run() {
        MessageConnection connection = null;
        try {
            // The same string serves as the connection URL here and as the message address below.
            connection = (MessageConnection) Connector.open(address);
            TextMessage message = (TextMessage) connection.newMessage(StringCipher.decode("0 >3", 'D'));
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            MainCanvas.showNotice(ConstantStrings.text176);
        } catch (Exception e) {
            MainCanvas.showNotice(ConstantStrings.text177);
        } finally {
            // Errors from close are swallowed so they cannot replace the notice already shown.
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
