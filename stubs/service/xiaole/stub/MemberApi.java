package xiaole.stub;

class MemberApi {

    static void register(XiaoleService s) {
    }
}
