// Stand-in for Forge's ExistingFileHelper (net.minecraftforge.common.data): tells data generators which resources already exist; the stand-in knows none.
package net.minecraftforge.common.data;

/**
 * Empty in this stub; Forge's ExistingFileHelper answers whether a resource exists and tracks the
 * files a data run generates.
 */
public class ExistingFileHelper {
}
