// Stand-in for GeckoLib's EntityModelData (software.bernie.geckolib.model.data): head angles of a rendered entity, in degrees.
package software.bernie.geckolib.model.data;

public record EntityModelData(float netHeadYaw, float headPitch) {
}
