// Stand-in for DataFixerUpper's Products (com.mojang.datafixers): groups of record fields that apply(...) turns into a record codec part.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function11;
import com.mojang.datafixers.util.Function12;
import com.mojang.datafixers.util.Function13;
import com.mojang.datafixers.util.Function14;
import com.mojang.datafixers.util.Function15;
import com.mojang.datafixers.util.Function16;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    /** Base of the products: holds the fields in order. */
    public abstract static class P {
        protected final List<RecordCodecBuilder<?, ?>> fields;

        protected P(List<RecordCodecBuilder<?, ?>> fields) {
            this.fields = fields;
        }

        protected List<RecordCodecBuilder<?, ?>> join(List<RecordCodecBuilder<?, ?>> more) {
            List<RecordCodecBuilder<?, ?>> out = new ArrayList<>(fields);
            out.addAll(more);
            return out;
        }

        /**
         * Every apply below ends here, so the instance argument is never read; DataFixerUpper's
         * apply goes through that instance's ap methods instead.
         */
        protected <O, R> RecordCodecBuilder<O, R> build(Function<Object[], R> f) {
            return RecordCodecBuilder.combine((List<RecordCodecBuilder<O, ?>>) (List<?>) fields, f);
        }
    }

    public static final class P1<F, T1> extends P {
        public P1(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> f) {
            return build(a -> f.apply((T1) a[0]));
        }

        public <T2> P2<F, T1, T2> and(RecordCodecBuilder<?, T2> t2) {
            return new P2<>(join(List.of(t2)));
        }

        /**
         * The joined product's first type is a wildcard in this stub, so products of a different F
         * join here; DataFixerUpper requires the same F.
         */
        public <T2, T3> P3<F, T1, T2, T3> and(P2<?, T2, T3> p) {
            return new P3<>(join(p.fields));
        }

        public <T2, T3, T4> P4<F, T1, T2, T3, T4> and(P3<?, T2, T3, T4> p) {
            return new P4<>(join(p.fields));
        }

        public <T2, T3, T4, T5> P5<F, T1, T2, T3, T4, T5> and(P4<?, T2, T3, T4, T5> p) {
            return new P5<>(join(p.fields));
        }
    }

    public static final class P2<F, T1, T2> extends P {
        public P2(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1]));
        }

        public <T3> P3<F, T1, T2, T3> and(RecordCodecBuilder<?, T3> t3) {
            return new P3<>(join(List.of(t3)));
        }

        public <T3, T4> P4<F, T1, T2, T3, T4> and(P2<?, T3, T4> p) {
            return new P4<>(join(p.fields));
        }

        public <T3, T4, T5> P5<F, T1, T2, T3, T4, T5> and(P3<?, T3, T4, T5> p) {
            return new P5<>(join(p.fields));
        }

        public <T3, T4, T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P4<?, T3, T4, T5, T6> p) {
            return new P6<>(join(p.fields));
        }
    }

    public static final class P3<F, T1, T2, T3> extends P {
        public P3(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }

        public <T4> P4<F, T1, T2, T3, T4> and(RecordCodecBuilder<?, T4> t4) {
            return new P4<>(join(List.of(t4)));
        }

        public <T4, T5> P5<F, T1, T2, T3, T4, T5> and(P2<?, T4, T5> p) {
            return new P5<>(join(p.fields));
        }

        public <T4, T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P3<?, T4, T5, T6> p) {
            return new P6<>(join(p.fields));
        }

        public <T4, T5, T6, T7> P7<F, T1, T2, T3, T4, T5, T6, T7> and(P4<?, T4, T5, T6, T7> p) {
            return new P7<>(join(p.fields));
        }
    }

    public static final class P4<F, T1, T2, T3, T4> extends P {
        public P4(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }

        public <T5> P5<F, T1, T2, T3, T4, T5> and(RecordCodecBuilder<?, T5> t5) {
            return new P5<>(join(List.of(t5)));
        }

        public <T5, T6> P6<F, T1, T2, T3, T4, T5, T6> and(P2<?, T5, T6> p) {
            return new P6<>(join(p.fields));
        }

        public <T5, T6, T7> P7<F, T1, T2, T3, T4, T5, T6, T7> and(P3<?, T5, T6, T7> p) {
            return new P7<>(join(p.fields));
        }

        public <T5, T6, T7, T8> P8<F, T1, T2, T3, T4, T5, T6, T7, T8> and(P4<?, T5, T6, T7, T8> p) {
            return new P8<>(join(p.fields));
        }
    }

    public static final class P5<F, T1, T2, T3, T4, T5> extends P {
        public P5(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }

        public <T6> P6<F, T1, T2, T3, T4, T5, T6> and(RecordCodecBuilder<?, T6> t6) {
            return new P6<>(join(List.of(t6)));
        }

        public <T6, T7> P7<F, T1, T2, T3, T4, T5, T6, T7> and(P2<?, T6, T7> p) {
            return new P7<>(join(p.fields));
        }

        public <T6, T7, T8> P8<F, T1, T2, T3, T4, T5, T6, T7, T8> and(P3<?, T6, T7, T8> p) {
            return new P8<>(join(p.fields));
        }

        public <T6, T7, T8, T9> P9<F, T1, T2, T3, T4, T5, T6, T7, T8, T9> and(P4<?, T6, T7, T8, T9> p) {
            return new P9<>(join(p.fields));
        }
    }

    public static final class P6<F, T1, T2, T3, T4, T5, T6> extends P {
        public P6(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
        }

        public <T7> P7<F, T1, T2, T3, T4, T5, T6, T7> and(RecordCodecBuilder<?, T7> t7) {
            return new P7<>(join(List.of(t7)));
        }

        public <T7, T8> P8<F, T1, T2, T3, T4, T5, T6, T7, T8> and(P2<?, T7, T8> p) {
            return new P8<>(join(p.fields));
        }

        public <T7, T8, T9> P9<F, T1, T2, T3, T4, T5, T6, T7, T8, T9> and(P3<?, T7, T8, T9> p) {
            return new P9<>(join(p.fields));
        }

        public <T7, T8, T9, T10> P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> and(P4<?, T7, T8, T9, T10> p) {
            return new P10<>(join(p.fields));
        }
    }

    public static final class P7<F, T1, T2, T3, T4, T5, T6, T7> extends P {
        public P7(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
        }

        public <T8> P8<F, T1, T2, T3, T4, T5, T6, T7, T8> and(RecordCodecBuilder<?, T8> t8) {
            return new P8<>(join(List.of(t8)));
        }

        public <T8, T9> P9<F, T1, T2, T3, T4, T5, T6, T7, T8, T9> and(P2<?, T8, T9> p) {
            return new P9<>(join(p.fields));
        }

        public <T8, T9, T10> P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> and(P3<?, T8, T9, T10> p) {
            return new P10<>(join(p.fields));
        }

        public <T8, T9, T10, T11> P11<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> and(P4<?, T8, T9, T10, T11> p) {
            return new P11<>(join(p.fields));
        }
    }

    public static final class P8<F, T1, T2, T3, T4, T5, T6, T7, T8> extends P {
        public P8(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
        }

        public <T9> P9<F, T1, T2, T3, T4, T5, T6, T7, T8, T9> and(RecordCodecBuilder<?, T9> t9) {
            return new P9<>(join(List.of(t9)));
        }

        public <T9, T10> P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> and(P2<?, T9, T10> p) {
            return new P10<>(join(p.fields));
        }

        public <T9, T10, T11> P11<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> and(P3<?, T9, T10, T11> p) {
            return new P11<>(join(p.fields));
        }

        public <T9, T10, T11, T12> P12<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> and(P4<?, T9, T10, T11, T12> p) {
            return new P12<>(join(p.fields));
        }
    }

    public static final class P9<F, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends P {
        public P9(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8]));
        }

        public <T10> P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> and(RecordCodecBuilder<?, T10> t10) {
            return new P10<>(join(List.of(t10)));
        }

        public <T10, T11> P11<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> and(P2<?, T10, T11> p) {
            return new P11<>(join(p.fields));
        }

        public <T10, T11, T12> P12<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> and(P3<?, T10, T11, T12> p) {
            return new P12<>(join(p.fields));
        }

        public <T10, T11, T12, T13> P13<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> and(P4<?, T10, T11, T12, T13> p) {
            return new P13<>(join(p.fields));
        }
    }

    public static final class P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends P {
        public P10(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9]));
        }

        public <T11> P11<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> and(RecordCodecBuilder<?, T11> t11) {
            return new P11<>(join(List.of(t11)));
        }

        public <T11, T12> P12<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> and(P2<?, T11, T12> p) {
            return new P12<>(join(p.fields));
        }

        public <T11, T12, T13> P13<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> and(P3<?, T11, T12, T13> p) {
            return new P13<>(join(p.fields));
        }

        public <T11, T12, T13, T14> P14<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> and(P4<?, T11, T12, T13, T14> p) {
            return new P14<>(join(p.fields));
        }
    }

    public static final class P11<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> extends P {
        public P11(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10]));
        }

        public <T12> P12<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> and(RecordCodecBuilder<?, T12> t12) {
            return new P12<>(join(List.of(t12)));
        }

        public <T12, T13> P13<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> and(P2<?, T12, T13> p) {
            return new P13<>(join(p.fields));
        }

        public <T12, T13, T14> P14<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> and(P3<?, T12, T13, T14> p) {
            return new P14<>(join(p.fields));
        }

        public <T12, T13, T14, T15> P15<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> and(P4<?, T12, T13, T14, T15> p) {
            return new P15<>(join(p.fields));
        }
    }

    public static final class P12<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> extends P {
        public P12(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11]));
        }

        public <T13> P13<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> and(RecordCodecBuilder<?, T13> t13) {
            return new P13<>(join(List.of(t13)));
        }

        public <T13, T14> P14<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> and(P2<?, T13, T14> p) {
            return new P14<>(join(p.fields));
        }

        public <T13, T14, T15> P15<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> and(P3<?, T13, T14, T15> p) {
            return new P15<>(join(p.fields));
        }

        public <T13, T14, T15, T16> P16<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> and(P4<?, T13, T14, T15, T16> p) {
            return new P16<>(join(p.fields));
        }
    }

    public static final class P13<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> extends P {
        public P13(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12]));
        }

        public <T14> P14<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> and(RecordCodecBuilder<?, T14> t14) {
            return new P14<>(join(List.of(t14)));
        }

        public <T14, T15> P15<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> and(P2<?, T14, T15> p) {
            return new P15<>(join(p.fields));
        }

        public <T14, T15, T16> P16<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> and(P3<?, T14, T15, T16> p) {
            return new P16<>(join(p.fields));
        }
    }

    public static final class P14<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> extends P {
        public P14(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13]));
        }

        public <T15> P15<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> and(RecordCodecBuilder<?, T15> t15) {
            return new P15<>(join(List.of(t15)));
        }

        public <T15, T16> P16<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> and(P2<?, T15, T16> p) {
            return new P16<>(join(p.fields));
        }
    }

    public static final class P15<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> extends P {
        public P15(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14]));
        }

        public <T16> P16<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> and(RecordCodecBuilder<?, T16> t16) {
            return new P16<>(join(List.of(t16)));
        }
    }

    public static final class P16<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> extends P {
        public P16(List<RecordCodecBuilder<?, ?>> fields) {
            super(fields);
        }

        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14], (T16) a[15]));
        }
    }
}
