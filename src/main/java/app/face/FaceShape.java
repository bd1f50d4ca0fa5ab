/*
 * Lists face shapes, each bound to a fixed code from 0 to 5 that callers read through the code
 * field or getCode().
 */
package app.face;

/**
 * 人脸形态枚举类
 */
public enum FaceShape {
    ST_FACE_SHAPE_UNKNOWN(0x00000000),
    ST_FACE_SHAPE_NATURAL(0x00000001),
    ST_FACE_SHAPE_ROUND(0x00000002),
    ST_FACE_SHAPE_SQUARE(0x00000003),
    ST_FACE_SHAPE_LONG(0x00000004),
    ST_FACE_SHAPE_RECTANGLE(0x00000005);

    // 为枚举成员关联一个整数数值
    public final int code;

    // 枚举的构造函数
    FaceShape(int code) {
        this.code = code;
    }

    // 提供获取该整数枚举值的方法
    public int getCode() {
        return code;
    }
}
