package xiaole.stub;

class JiFenApi {

    static void register(XiaoleService s) {
    }
}
