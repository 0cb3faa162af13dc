package talnolor;

public final class NameHolder {
    public final String name;

    public NameHolder(String str) {
        this.name = str;
    }
}
