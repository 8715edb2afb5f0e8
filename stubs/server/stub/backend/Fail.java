package stub.backend;

/**
 * A refused request: answered with HTTP 200 and the envelope {"code": code, "message": message,
 * "data": null}; the app shows the message.
 */
public class Fail extends RuntimeException {

    /** Not signed in, or the token is no longer valid. */
    public static final String LOGIN = "1001";
    /** No current shop in the storeId header. */
    public static final String NO_SHOP = "1002";
    /** Any other refusal. */
    public static final String REFUSED = "2001";

    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    public Fail(String message) {
        this(REFUSED, message);
    }
}
