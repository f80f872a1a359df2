package app.ads.ui;

/**
 * An event posted on the event bus: a code that says what it is, and its data.
 */
public class EventMessage<T> {

    private final int code;
    /**
     * Not set by the constructor, so it stays null until setData is called.
     */
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
