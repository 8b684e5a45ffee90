/*
 * Checks that an object can be used as a function type of a given arity. The arity comes from
 * FunctionBase.getArity when available, or otherwise from the first of twenty-three fixed
 * interfaces the object implements. On a mismatch, it throws a ClassCastException whose message
 * names the object's class and the target function type.
 */
package reflection;

import fc.w;

public final class FunctionTypeCastsKt
{
    public static void checkFunctionCast(int arity, Object obj) {
        // the object passes if it is null or a function object of the requested arity
        boolean matches = obj == null || (obj instanceof vb.a_2 && (obj instanceof FunctionBase ? ((FunctionBase)obj).getArity() : (obj instanceof fc.a_2 ? 0 : (obj instanceof fc.l_2 ? 1 : (obj instanceof fc.p_2 ? 2 : (obj instanceof fc.q_2 ? 3 : (obj instanceof fc.r_2 ? 4 : (obj instanceof fc.s ? 5 : (obj instanceof fc.t_2 ? 6 : (obj instanceof fc.u_2 ? 7 : (obj instanceof fc.v_2 ? 8 : (obj instanceof w ? 9 : (obj instanceof fc.b_2 ? 10 : (obj instanceof fc.c_2 ? 11 : (obj instanceof fc.d_2 ? 12 : (obj instanceof fc.e_2 ? 13 : (obj instanceof fc.f_2 ? 14 : (obj instanceof fc.g_2 ? 15 : (obj instanceof fc.h_2 ? 16 : (obj instanceof fc.i_2 ? 17 : (obj instanceof fc.j_2 ? 18 : (obj instanceof fc.k ? 19 : (obj instanceof fc.m_2 ? 20 : (obj instanceof fc.n_2 ? 21 : (obj instanceof fc.o_2 ? 22 : -1)))))))))))))))))))))))) == arity);
        // The target name is kotlin.jvm.functions.Function followed by the arity, for example
        // Function3.
        if (!matches) {
            StringBuilder targetType = new StringBuilder();
            targetType.append("kotlin.jvm.functions.Function");
            targetType.append(arity);
            throwClassCastException(obj, targetType.toString());
        }

    }

    /**
     * Always throws. It builds "<class name> cannot be cast to <target>", using "null" for a null
     * object, and passes this class's name and the exception to Intrinsics.sanitizeStackTrace
     * first.
     */
    public static void throwClassCastException(Object obj, String targetType) {
        String typeName;
        if (obj == null) {
            typeName = "null";
        } else {
            Class type = obj.getClass();
            typeName = type.getName();
        }

        StringBuilder message = new StringBuilder();
        message.append(typeName);
        message.append(" cannot be cast to ");
        message.append(targetType);
        ClassCastException exception = new ClassCastException(message.toString());
        Intrinsics.sanitizeStackTrace(FunctionTypeCastsKt.class.getName(), exception);
        throw exception;
    }
}
