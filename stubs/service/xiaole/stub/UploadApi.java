package xiaole.stub;

class UploadApi {

    static void register(XiaoleService s) {
    }
}
