package wallet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the payment wallet, a billing service that is not rebuilt here. It answers unpaid;
 * only a test's own call to setPays(true) makes it pay, and then it tells the notify URL of the paid
 * order, as a payment provider's server would.
 */
public class Wallet {

    private static boolean pays;

    public static void setPays(boolean pays) {
        Wallet.pays = pays;
    }

    public interface PayListener {
        void onPayResult(boolean paid);
    }

    /**
     * Pays the order described by form (posted to notifyUrl once paid); the result comes on another thread.
     */
    public static void pay(final String notifyUrl, final String form, final PayListener listener) {
        new Thread() {
            @Override
            public void run() {
                boolean paid = false;
                if (pays) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(form.getBytes("UTF-8"));
                        paid = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":0");
                    } catch (IOException e) {
                        paid = false;
                    }
                }
                listener.onPayResult(paid);
            }
        }.start();
    }
}
