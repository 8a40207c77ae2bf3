#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ into <out>/<name>/ rewritten so that Debian's aapt (v1) accepts it,
then writes the R classes of the app, of its alias packages and of every library from aapt's R.txt.

usage: merge_res.py copy <unpacked-dir> <out-dir> <framework-res.apk>
       merge_res.py rclasses <R.txt> <unpacked-dir> <java-out-dir> <app-package> [alias-package ...]
"""
import os, re, shutil, subprocess, sys

ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def framework_attrs(apk):
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump))


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_values(text, known, macros):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # android: attrs re-declared in a styleable carry no format; unknown ones are dropped
    def attr(m):
        name = m.group(1)
        if name not in known:
            return ''
        return '<attr name="android:%s"/>' % name
    text = re.sub(r'<attr\s[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*?/>', attr, text)
    text = re.sub(r'<attr\s[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*?>\s*</attr>', attr, text)
    def dedupe(block):
        seen = set()
        def once(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr\s[^>]*?name="(android:[A-Za-z0-9_]+)"[^>]*?/>', once, block.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    return text


def rewrite_xml(text, known, macros):
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def copy(unpacked, out, apk):
    known = framework_attrs(apk)
    macros = {}
    for lib in sorted(os.listdir(unpacked)):
        res = os.path.join(unpacked, lib, 'res')
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(os.path.join(res, 'values')) if os.path.isdir(os.path.join(res, 'values')) else []:
            text = open(os.path.join(res, 'values', folder), encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for name in macros:
        while macros[name].startswith('@macro/'):
            macros[name] = macros.get(macros[name][7:], macros[name])
    for lib in sorted(os.listdir(unpacked)):
        res = os.path.join(unpacked, lib, 'res')
        if not os.path.isdir(res):
            continue
        dest = os.path.join(out, lib)
        shutil.rmtree(dest, ignore_errors=True)
        for folder in os.listdir(res):
            if too_new(folder):
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, f)
                dst = os.path.join(dest, folder, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = rewrite_values(text, known, macros)
                else:
                    text = rewrite_xml(text, known, macros)
                open(dst, 'w', encoding='utf-8').write(text)


def parse_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(java_out, package, symbols, wanted=None):
    types = {}
    for (rtype, name), (jtype, value) in symbols.items():
        if wanted is not None and (rtype, name) not in wanted:
            continue
        types.setdefault(rtype, []).append((name, jtype, value))
    folder = os.path.join(java_out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write('/* Generated from the merged resource table. */\npackage %s;\n\npublic final class R {\n' % package)
        for rtype in sorted(types):
            out.write('  public static final class %s {\n' % rtype)
            for name, jtype, value in sorted(types[rtype]):
                if jtype == 'int[]':
                    value = 'new int[]' + value
                out.write('    public static %s %s = %s;\n' % (jtype, name, value))
            out.write('  }\n')
        out.write('}\n')


def rclasses(rtxt, unpacked, java_out, app, aliases):
    symbols = parse_symbols(rtxt)
    for package in [app] + aliases:
        write_r(java_out, package, symbols)
    done = {app} | set(aliases)
    for lib in sorted(os.listdir(unpacked)):
        lib_r = os.path.join(unpacked, lib, 'R.txt')
        manifest = os.path.join(unpacked, lib, 'AndroidManifest.xml')
        if not os.path.isfile(lib_r) or not os.path.isfile(manifest) or os.path.getsize(lib_r) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package in done:
            continue
        done.add(package)
        lib_symbols = parse_symbols(lib_r)
        for key, (jtype, value) in lib_symbols.items():
            if key in symbols:
                continue
            # a resource that this merge dropped (an attr newer than framework-res, a stale entry):
            # a styleable index falls back to the app attribute of the same name, anything else to 0
            rtype, name = key
            twin = symbols.get((rtype, name.replace('_android_', '_')))
            if jtype == 'int':
                symbols_for_lib = twin[1] if rtype == 'styleable' and twin else '0'
                lib_symbols[key] = ('int', symbols_for_lib)
        merged = {k: symbols.get(k, v) for k, v in lib_symbols.items() if v[0] == 'int' or k in symbols}
        write_r(java_out, package, merged)


if __name__ == '__main__':
    if sys.argv[1] == 'copy':
        copy(sys.argv[2], sys.argv[3], sys.argv[4])
    else:
        rclasses(sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5], sys.argv[6:])
