/*
 * Builds an array of count object-kind serial descriptors with no elements, one per leading
 * element of the source enum descriptor, naming each prefix, a dot and that element's name. For
 * example, prefix Mode and an element named FAST give Mode.FAST; count zero gives an empty array,
 * and each index below count must be a valid element index of source.
 */
package app.functions2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import kotlin.jvm.functions.Function0;

public final class DescriptorArrayFactory implements Function0 {
    public final int count;
    public final String prefix;
    public final EnumDescriptor source;

    public DescriptorArrayFactory(int count, String prefix, EnumDescriptor source) {
        this.count = count;
        this.prefix = prefix;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.count;
        SerialDescriptor[] result = new SerialDescriptor[i];
        for (int index = 0; index < i; index++) {
            result[index] = SerialDescriptorsKt.buildSerialDescriptor(this.prefix + "." + this.source.getElementName(index), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);
        }
        return result;
    }
}
