package sweet.snapface.face.filter.helpers;

/**
 * One sticker of a panel: its drawable, its name and its type (the tab it belongs to).
 */
public class Model {
    private final int image;
    private final String name;
    private final String type;

    public Model(int image, String name, String type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
