// Stand-in for Forge 45: marks code meant for one dist only (informational; nothing is stripped).
package net.minecraftforge.api.distmarker;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface OnlyIn {
    Dist value();
}
