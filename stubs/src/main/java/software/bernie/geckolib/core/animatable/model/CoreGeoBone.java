// Stand-in for GeckoLib (not served here): a model bone whose rotation can be read and set (radians).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    float getRotX();

    float getRotY();

    void setRotX(float rotation);

    void setRotY(float rotation);
}
