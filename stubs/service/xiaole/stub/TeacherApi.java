package xiaole.stub;

class TeacherApi {

    static void register(XiaoleService s) {
    }
}
