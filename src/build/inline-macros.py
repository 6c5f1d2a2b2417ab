#!/usr/bin/env python3
"""aapt v1 knows no <macro>: replaces each @macro/NAME reference in a res/ tree by the macro's value
and drops the macro declarations. Usage: inline-macros.py RES_DIR"""
import os, re, sys
root = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values, files = {}, []
for d, _, names in os.walk(root):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(d, n)
            text = open(p, encoding='utf-8').read()
            values.update(macro.findall(text))
            files.append((p, text))
if values:
    for p, text in files:
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], macro.sub('', text))
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
