#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): puts the classes of every AAR dependency on the
class path and makes R for the app and each library with Debian's aapt."""
import os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-aar-classes')
res_root = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')


def unpack(aar, out):
    """Extracts classes.jar and libs/*.jar of aar into out; returns the zip for further reads."""
    z = zipfile.ZipFile(aar)
    for name in z.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(z.open(name)) as jar:
                for entry in jar.namelist():
                    if entry.endswith('.class'):
                        jar.extract(entry, out)
    return z


extra, res_dirs, enum_attrs = [], [], set()
ATTR = re.compile(r'<attr\b[^>]*?name="([^"]+)"[^>]*(?<!/)>.*?</attr>', re.S)


def drop_twice_defined(match):
    """Support 28 and androidx define the same enum attributes; aapt takes each only once."""
    if match.group(1) in enum_attrs:
        return '<attr name="%s"/>' % match.group(1)
    enum_attrs.add(match.group(1))
    return match.group(0)


for f in sorted(os.listdir(os.path.join(target, 'aars', 'main'))):
    z = unpack(os.path.join(target, 'aars', 'main', f), classes)
    names = z.namelist()
    package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
    if 'R.txt' in names and z.read('R.txt').strip():
        extra.append(package)
    res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
    if res:
        out = os.path.join(res_root, f)
        shutil.rmtree(out, ignore_errors=True)
        for n in res:
            z.extract(n, out)
            if n.startswith('res/values') and n.endswith('.xml'):
                path = os.path.join(out, n)
                text = open(path, encoding='utf-8').read()
                open(path, 'w', encoding='utf-8').write(ATTR.sub(drop_twice_defined, text))
        res_dirs += ['-S', os.path.join(out, 'res')]
test_aars = os.path.join(target, 'aars', 'test')
for f in sorted(os.listdir(test_aars)) if os.path.isdir(test_aars) else []:
    unpack(os.path.join(test_aars, f), test_classes)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
                '-S', os.path.join(base, 'src', 'main', 'res')] + res_dirs +
               ['-I', '/usr/share/android-framework-res/framework-res.apk',
                '--extra-packages', ':'.join(extra), '-J', gen, '-F', apk], check=True)

# Robolectric finds the manifest and resources through this file on the test class path.
config = os.path.join(test_classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as out:
    out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n'
              'android_custom_package=xyz.zenrino.xiaole.student\n' % (manifest, apk))
