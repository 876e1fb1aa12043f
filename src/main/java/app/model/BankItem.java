package app.model;

/** A bank of the top-up screen (BTCompany row). */
public class BankItem {
    public int id;
    public String name;

    /**
     * Adapters that display toString, such as ArrayAdapter, show the bank's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
