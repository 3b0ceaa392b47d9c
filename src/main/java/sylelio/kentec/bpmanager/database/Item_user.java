package sylelio.kentec.bpmanager.database;

/**
 * A user record: row id, slot 1 to 4, and name.
 */
public class Item_user {

    private final long id;
    private final int userId;
    private final String name;

    public Item_user(long id, int userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
